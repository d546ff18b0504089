package com.app.sportsocial;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cloudrui.sportsocial.R;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the launcher activity and the Application under Robolectric,
 * with the server stand-in running and the app pointed at it. Prints what the screen shows, then
 * taps the last guide page and prints the sign-in choice that opens.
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
        // The user swipes to the last guide page and taps it.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        screen = start(type, next);
        System.out.println(type.getSimpleName() + ": " + describe(screen.getWindow().getDecorView()));
    }
}
