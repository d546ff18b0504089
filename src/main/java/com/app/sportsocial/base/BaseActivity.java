/*
 * Base for the app's screens. onCreate hands each screen a DataManager, the Application cast to
 * CrashApplication, and a LocalBroadcastManager, so subclasses must call super.onCreate before
 * using them. Subclasses override hooks rather than framework callbacks: handleMessage2 for
 * handler messages, handleActivityResult for results and onReceive for local broadcasts. The open
 * helpers start a screen with request code 0 when a result is wanted. The finish helpers set a
 * result code, 21 unless one is given, and then finish. The title bar views are found only when
 * initTitleBar is called after the content view is set.
 */
package com.app.sportsocial.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.ReceiveListener;
import com.app.sportsocial.receive.MessageBackReciver;
import com.cloudrui.sportsocial.R;

/**
 * Base of the app's screens: shared title bar, main-thread handler, activity results and
 * local broadcasts.
 */
public class BaseActivity extends FragmentActivity implements ReceiveListener {
    protected DataManager dataManager;
    /**
     * Filled by a cast in onCreate, which throws ClassCastException if the app's Application class
     * is not CrashApplication.
     */
    protected CrashApplication app;
    protected LocalBroadcastManager broadcastManager;
    protected TextView titleBar, titleText, titleComplete;
    protected View titleBack, backView, titleSearch;
    private MessageBackReciver messageReceiver;

    /**
     * Main-thread handler; every message goes to handleMessage2.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMessage2(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(this);
        app = (CrashApplication) getApplication();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /**
     * Empty hook; override it to handle messages sent to handler, which runs it on the main
     * thread.
     */
    protected void handleMessage2(Message msg) {
    }

    /**
     * Finds the shared title bar in the content layout (ids titleBar, titleBack, titleComplete,
     * titleSearch). Back finishes the screen until a subclass sets its own listener.
     */
    protected void initTitleBar() {
        titleBar = (TextView) findViewById(R.id.titleBar);
        titleBack = findViewById(R.id.titleBack);
        titleComplete = (TextView) findViewById(R.id.titleComplete);
        titleSearch = findViewById(R.id.titleSearch);
        // titleText and backView are aliases for titleBar and titleBack, so either name reaches
        // the same view.
        titleText = titleBar;
        backView = titleBack;
        // A layout without a back view leaves titleBack null, so the listener is set only when the
        // view exists.
        if (titleBack != null) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Returns this typed as BaseActivity, which inside an anonymous class is otherwise reached
     * only as the qualified BaseActivity.this.
     */
    public BaseActivity getSelf() {
        return this;
    }

    protected void openActivity(Class<?> cls, boolean forResult) {
        openActivityWithAction(cls, null, null, forResult);
    }

    protected void openActivity(Class<?> cls, Bundle extras, boolean forResult) {
        openActivityWithAction(cls, null, extras, forResult);
    }

    /**
     * A null action or null extras is skipped. With forResult the request code is always 0, so
     * handleActivityResult cannot tell two result launches apart by their code.
     */
    protected void openActivityWithAction(Class<?> cls, String action, Bundle extras, boolean forResult) {
        Intent intent = new Intent(this, cls);
        if (action != null) {
            intent.setAction(action);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (forResult) {
            startActivityForResult(intent, 0);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, reaches handleActivityResult after the
        // framework's own handling.
        handleActivityResult(requestCode, resultCode, data);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Finishes with result 21 ("changed") and the given extras.
     */
    public void finishWithExtras(Bundle extras) {
        finishWithExtras(extras, 21);
    }

    /**
     * The result code, for example 21 from the one-argument form, reaches the opening screen's
     * onActivityResult together with the extras.
     */
    public void finishWithExtras(Bundle extras, int resultCode) {
        Intent data = new Intent();
        data.putExtras(extras);
        setResult(resultCode, data);
        finish();
    }

    /**
     * Sets only a result code, with no data Intent.
     */
    protected void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    protected void finishWithCode(int resultCode) {
        finishWithResult(resultCode);
    }

    /**
     * Finishes with result 21, like finishWithExtras, but sends no data.
     */
    protected void finishActivity() {
        finishWithResult(21);
    }

    /**
     * Unlike Activity.finishActivity(requestCode), finishes this screen with the result code.
     */
    @Override
    public void finishActivity(int resultCode) {
        finishWithResult(resultCode);
    }

    protected String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Empty by default. After registerMessageReceiver, it gets whatever the MessageBackReciver
     * hands to its listener.
     */
    @Override
    public void onReceive(Object message, String action) {
    }

    /**
     * Routes local "org.feng.message_ACTION" broadcasts to onReceive.
     */
    protected void registerMessageReceiver() {
        messageReceiver = MessageBackReciver.create(this, dataManager);
        messageReceiver.setListener(this);
        // LocalBroadcastManager delivers only broadcasts sent through it within this app, not
        // system-wide ones.
        broadcastManager.registerReceiver(messageReceiver, new IntentFilter("org.feng.message_ACTION"));
    }

    /**
     * Does nothing when no receiver is held. The field is cleared, so a second call is a no-op.
     */
    protected void unregisterMessageReceiver() {
        if (messageReceiver != null) {
            broadcastManager.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }
}
