/*
 * Reuses RegitActivity's registration form to set a new password: after the base views exist, it
 * clears accountMode, retitles the screen and hides the account field, its divider and the first
 * label.
 */
package com.app.sportsocial.ui.login;

import android.view.View;

import com.cloudrui.sportsocial.R;

public class ForgotPasswordActivity extends RegitActivity {

    @Override
    protected void onRefresh(){
        super.onRefresh();
    }

    @Override
    protected void initViews(){
        // The inherited views must be set up by super.initViews before they can be changed.
        super.initViews();

        accountMode = false;
        titleBar.setText(R.string.new_password);
        accountEdit.setVisibility(View.GONE);
        line0View.setVisibility(View.GONE);
        text1View.setVisibility(View.GONE);
        text2View.setVisibility(View.VISIBLE);

    }

}
