/*
 * Base for the app's fragments. onAttach fetches the DataManager, handler messages go to the
 * handleMessage hook, and results of screens opened with openActivity reach handleActivityResult.
 * Because startActivityForResult is called on the fragment, the result comes back through the
 * fragment's own onActivityResult, with request code 0. The title bar views are looked up in the
 * root view passed to initTitleBar.
 */
package com.app.sportsocial.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.cloudrui.sportsocial.R;

/**
 * Base of the app's fragments: data manager, main-thread handler, title bar and activity results.
 */
public class BaseFragment extends Fragment {
    /**
     * Null until onAttach runs.
     */
    protected DataManager dataManager;
    protected TextView titleBar, titleComplete;
    protected View titleBack;

    /**
     * Main-thread handler; every message goes to handleMessage.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseFragment.this.handleMessage(msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dataManager = DataManager.getInstance(context);
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * Finds the title bar views (ids titleBar, titleBack, titleComplete) inside root.
     */
    protected void initTitleBar(View root) {
        // Unlike the activity version, no back click listener is set here.
        titleBar = (TextView) root.findViewById(R.id.titleBar);
        titleBack = root.findViewById(R.id.titleBack);
        titleComplete = (TextView) root.findViewById(R.id.titleComplete);
    }

    protected void openActivity(Class<?> cls, boolean forResult) {
        openActivity(cls, null, forResult);
    }

    protected void openActivity(Class<?> cls, Bundle extras, boolean forResult) {
        // getActivity() is null while the fragment is detached, so this must run only while the
        // fragment is attached.
        Intent intent = new Intent(getActivity(), cls);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
