/*
 * Binds CircleCommentBean items to comment rows. The first line is the owner's username, two
 * spaces, then the average rating formatted by DataManager; below it come the comment text and the
 * send time. The username, content and send time go through emptyIfNull before they are shown.
 */
package com.app.sportsocial.adapter.site;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * Users' comments on a venue: author with the mean rating, text and time.
 */
public class NetFriendEvaluationAdapter extends BaseViewAdapter<CircleCommentBean> {

    public NetFriendEvaluationAdapter(Context context, DataManager dataManager, List<CircleCommentBean> items) {
        super(context, dataManager, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_site_comment;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.contentView = (TextView) view.findViewById(R.id.tvContent);
        holder.timeView = (TextView) view.findViewById(R.id.tvTime);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        CircleCommentBean comment = items.get(position);
        // A comment with no owner shows only the spacing and the rating, for example "  4.5".
        String name = comment.getOwner() == null ? "" : emptyIfNull(comment.getOwner().getUsername());
        // The "0.0" pattern asks formatFloat for one digit after the point.
        holder.nameView.setText(name + "  " + dataManager.formatFloat(comment.getAverage(), "0.0"));
        holder.contentView.setText(emptyIfNull(comment.getContent()));
        holder.timeView.setText(emptyIfNull(comment.getSendTime()));
    }

    static class Holder extends ViewHolder {
        TextView nameView, contentView, timeView;
    }
}
