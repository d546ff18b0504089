/*
 * Shows the same invite screen as its parent but hides the strip of selected-user avatars after
 * the base setup, leaving only the list and the confirm button.
 */
package com.app.sportsocial.ui.invite;

import android.view.View;

import com.app.sportsocial.common.Const;

public class InviteSingleFriendActivity extends InviteFriendActivity implements Const{

    @Override
    protected void initData(){
        super.initData();
    }

    @Override
    protected void onRefresh(){
        super.onRefresh();
        userContainer.setVisibility(View.GONE);
    }
}
