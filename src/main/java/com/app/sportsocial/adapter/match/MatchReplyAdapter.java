/*
 * Reuses the circle comment rows to list replies, hiding each row's attentView. It keeps its own
 * reference to the reply list for counting, refreshed in setItems.
 */
package com.app.sportsocial.adapter.match;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.circle.CircleCommentAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.circle.CircleCommentBean;

import java.util.List;

public class MatchReplyAdapter extends CircleCommentAdapter {
    private List<CircleCommentBean> replies;

    public MatchReplyAdapter(Context context, List<CircleCommentBean> data,
                               DataManager dataManager) {
        super(context, data, dataManager);
        replies = data;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        return super.createHolder(view, position);
    }

    @Override
    public void bindView(View view, int position, ViewHolder holder) {
        super.bindView(view, position, holder);

        CircleCommentAdapter.Holder mholder = (CircleCommentAdapter.Holder) holder;
        // Runs after the base binding, so the base class cannot show attentView again for this
        // row.
        mholder.attentView.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public void setItems(List<CircleCommentBean> items) {
        super.setItems(items);
        // Keeps getCount reading the same list the base adapter now binds.
        replies = items;
    }
}
