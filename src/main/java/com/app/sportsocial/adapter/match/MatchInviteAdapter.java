/*
 * Lists users one per row, showing each user's remark name and avatar. The users field mirrors the
 * list given to the base adapter, and setItems refreshes both so getCount and bindView read the
 * current data.
 */
package com.app.sportsocial.adapter.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MatchInviteAdapter extends BaseViewAdapter<UserBean> {
    protected Context inviteContext;
    protected List<UserBean> users;

    public MatchInviteAdapter(Context context, List<UserBean> items, DataManager dataManager)
    {
        super(context, dataManager, items);
        inviteContext = context;
        // Kept alongside the list handed to the base adapter; setItems must replace both.
        this.users = items;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_match_invite;
    }

    @Override
    public ViewHolder createHolder(View view, int position)
    {
        Holder holder = new Holder(this);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.headView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder holder)
    {
        Holder mholder = (Holder) holder;
        UserBean mUser = users.get(position);
        // The remark name goes through emptyIfNull before reaching the TextView, and head_default
        // is passed as the default image for the avatar load.
        mholder.nameView.setText(emptyIfNull(mUser.getRemarkName()));
        ImageUrl.loadImage(mUser.getAvatar(), mholder.headView, R.mipmap.head_default);
    }

    @Override
    public void setItems(List<UserBean> items)
    {
        super.setItems(items);
        // Without this, getCount and bindView would keep reading the old list after a refresh.
        users = items;
    }

    public static class Holder extends ViewHolder
    {
        final MatchInviteAdapter adapter;
        TextView nameView;
        SimpleDraweeView headView;

        public Holder(MatchInviteAdapter adapter)
        {
            this.adapter = adapter;
        }
    }
}
