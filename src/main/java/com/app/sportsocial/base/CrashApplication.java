package com.app.sportsocial.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.ui.login.LoginMainActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up Fresco and chat, and keeps the sign-in screens so logout can close them.
 */
public class CrashApplication extends Application {
    private List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        EaseHelper.getInstance().init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes the registered activities and opens the sign-in entry in a new task, which ends the
     * signed-in screens too.
     */
    public void logout() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        Intent intent = new Intent(this, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
