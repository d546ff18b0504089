/*
 * Shows friend requests in adapter_contact rows with the requesting user's avatar and name, and
 * two tappable views whose text StatusUtil.setInviteStatus sets from the request. A tap on the
 * status view is routed by the request's notification status and source, and a tap on the action
 * view always calls onReject. Every handler reads the request when tapped and needs the
 * NewFriendListener to be set.
 */
package com.app.sportsocial.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserInviteBean;
import com.app.sportsocial.ui.contact.listener.NewFriendListener;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.StatusUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Friend requests: accept (onAccept) or ignore (onReject) an open request; a contact's or an
 * ignored request can be answered with a request back (onIgnore).
 */
public class NewFriendAdapter extends BaseViewAdapter<UserInviteBean> {
    private NewFriendListener listener;

    public NewFriendAdapter(Context context, List<UserInviteBean> list, DataManager dataManager) {
        super(context, dataManager, list);
    }

    public void setListener(NewFriendListener listener) {
        this.listener = listener;
    }

    public List<UserInviteBean> getInviteList() {
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_contact;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.headView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.statusView = (TextView) view.findViewById(R.id.tvStatus);
        holder.actionView = (TextView) view.findViewById(R.id.tvAction);
        return holder;
    }

    @Override
    public void bindView(View view, final int position, ViewHolder viewHolder) {
        final Holder holder = (Holder) viewHolder;
        final UserInviteBean invite = items.get(position);
        // The request's user is read without a null check, so every UserInviteBean here has to
        // carry one.
        holder.nameView.setText(emptyIfNull(invite.getUser().getRemarkName()));
        ImageUrl.loadImage(invite.getUser().getAvatar(), holder.headView, R.mipmap.head_default);
        holder.statusView.setVisibility(View.VISIBLE);
        // StatusUtil fills both the status and the action view from the same request.
        StatusUtil.setInviteStatus(context, invite, holder.statusView, holder.actionView);
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UN_HANDLED from a source other than CONTACT calls onAccept, while UN_HANDLED
                // from CONTACT or any IGNORED request calls onIgnore. For example, status
                // "IGNORED" with source "CONTACT" calls onIgnore, and any other status makes no
                // call.
                String status = invite.getNotificationStatus();
                if ("UN_HANDLED".equals(status) && !"CONTACT".equals(invite.getSrc())) {
                    listener.onAccept(position, holder.statusView);
                } else if ("UN_HANDLED".equals(status) || "IGNORED".equals(status)) {
                    listener.onIgnore(position, holder.statusView);
                }
            }
        });
        // Unlike the status view, this tap does not look at the status.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReject(position, holder.actionView);
            }
        });
    }

    static class Holder extends ViewHolder {
        TextView nameView, statusView, actionView;
        SimpleDraweeView headView;
    }
}
