package com.app.sportsocial;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the launcher activity and the Application under Robolectric,
 * with the server stand-in running and the app pointed at it. Prints what each screen shows;
 * a tap on the shown screen's first clickable view moves on while one opens a new screen.
 * Not a test of its own: run it with -Dtest=StartProgram.
 */
public class StartProgram extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + server.baseUrl());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = start(launcher, launch);
        System.out.println(launcher.getSimpleName() + ": " + describe(screen.getWindow().getDecorView()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            System.out.println("opens " + next.getComponent().getClassName());
        }
    }
}
