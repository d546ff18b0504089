/*
 * Screen for sending a friend request, with an optional message, to a user passed in the launching
 * intent. onCreate binds the views, then builds the controller and reads the target user, then
 * sets up the title bar. The complete button sends the request through ApplyFriendController,
 * which calls onResult back when the server replies.
 */
package com.app.sportsocial.ui.apply;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.apply.controller.ApplyFriendController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class ApplyFriendActivity extends BaseActivity implements ResultListener<String> {

    ClearEditText friendEdit;
    UserBean targetUser;
    ApplyFriendController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_apply);
        ButterKnife.inject(this);
        initTitleBar();

        onRefresh();
        initViews();
    }

    /**
     * Must run before initViews so that the controller and targetUser exist by the time the
     * complete button can be tapped. The launching intent has to supply a UserBean under the
     * "user" extra.
     */
    private void onRefresh() {
        controller = new ApplyFriendController(this, dataManager);
        controller.setResultListener(this);

        // 获取好友信息
        targetUser = (UserBean) getIntent().getExtras().get("user");
    }

    private void initViews() {
        titleBar.setText(R.string.send_invit);
        titleComplete.setText(R.string.complete);
        String hint = getString(R.string.apply_invit_me_hint, dataManager.getPreference("username"));
        friendEdit.setHint(hint);
        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.finishActivity(getSelf());
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only entry is replaced by a default invitation built from
                // the stored username, so the request never carries an empty message.
                String message = friendEdit.getText().toString().trim();
                if (message.equals("")) {
                    message = getString(R.string.apply_invit_me, dataManager.getPreference("username"));
                }
                controller.sendFriendRequest(targetUser.getId(), message);
            }
        });
    }

    @Override
    public void onResult(String message) {
        dataManager.showToast(R.string.invite_success);
        finishActivity();
    }
}
