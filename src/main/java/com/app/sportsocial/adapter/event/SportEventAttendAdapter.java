/*
 * Uses the parent adapter's row binding for a list of users, then hides each row's invite view.
 */
package com.app.sportsocial.adapter.event;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;

import java.util.List;

public class SportEventAttendAdapter extends EventAddAdapter {
    public SportEventAttendAdapter(Context context, DataManager dataManager, List<UserBean> users) {
        super(context, dataManager, users);
    }

    @Override
    public void bindView(View convertView, int position, ViewHolder h) {
        // The parent's bindView runs first, so hiding inviteView afterwards overrides whatever
        // visibility it set.
        super.bindView(convertView, position, h);
        ((Holder) h).inviteView.setVisibility(View.GONE);
    }
}
