package com.app.sportsocial.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.cloudrui.sportsocial.R;

/**
 * Base of the screens that host fragments, with the same title bar as BaseActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected DataManager dataManager;
    protected TextView titleBar, titleText, titleComplete, titleMore;
    protected View titleBack, backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(this);
    }

    /**
     * Finds the title bar views (ids titleBar, titleBack, titleComplete, titleMore); back
     * finishes the screen until a subclass sets its own listener.
     */
    protected void initBar() {
        titleBar = (TextView) findViewById(R.id.titleBar);
        titleBack = findViewById(R.id.titleBack);
        titleComplete = (TextView) findViewById(R.id.titleComplete);
        titleMore = (TextView) findViewById(R.id.titleMore);
        titleText = titleBar;
        backView = titleBack;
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
     * The whole title bar (id titleLayout).
     */
    protected View getTitleView() {
        return findViewById(R.id.titleLayout);
    }

    public BaseFragmentActivity getSelf() {
        return this;
    }

    protected void openActivity(Class<?> cls, Bundle extras, boolean forResult) {
        Intent intent = new Intent(this, cls);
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
        handleActivityResult(requestCode, resultCode, data);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void finishWithExtras(Bundle extras, int resultCode) {
        Intent data = new Intent();
        data.putExtras(extras);
        setResult(resultCode, data);
        finish();
    }

    protected String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
