package com.app.sportsocial.ui.login;

import android.os.Handler;

import com.app.sportsocial.common.DataManager;

/**
 * Counts the SMS code button down once a second: posts message 7 with arg1 = seconds left, and
 * arg1 = 0 when the count ends. Each start() begins a new count on a new thread.
 */
public class TimeThread {
    private static final int SECONDS = 60;
    private DataManager dataManager;
    private Handler handler;
    private volatile Thread thread;

    public void init(DataManager dataManager, Handler handler) {
        this.dataManager = dataManager;
        this.handler = handler;
    }

    public boolean isRunning() {
        return thread != null;
    }

    public synchronized void start() {
        cancel();
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    for (int left = SECONDS; left > 0 && thread == this; left--) {
                        dataManager.sendMessageWithArg1(handler, 7, left);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                if (thread == this) {
                    thread = null;
                    dataManager.sendMessageWithArg1(handler, 7, 0);
                }
            }
        };
        thread.start();
    }

    public synchronized void cancel() {
        Thread running = thread;
        thread = null;
        if (running != null) {
            running.interrupt();
        }
    }
}
