/*
 * Settings screen offering back navigation and log out. Tapping the quit view opens a
 * confirm-cancel dialog showing the log out text, and the dialog's callback ends the activity
 * through finishWithCode with code 24.
 */
package com.app.sportsocial.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

public class MyConfigActivity extends BaseActivity {

    TextView quitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_config);
        // Binding has to happen before initView, which sets a click listener on quitButton.
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initView();
    }

    private void onRefresh() {
    }

    private void initView() {
        titleText.setText(R.string.my_7);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.goBack(getSelf());
            }
        });

        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * finishWithCode(24) runs only inside the listener's showMessage, after the base behaviour, so
     * the activity stays open until the dialog calls back.
     */
    final void logout() {
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                finishWithCode(24);
            }
        }, R.string.log_out);
    }
}
