/*
 * Reuses the circle list adapter's holder and binding for the user's own circles, then turns each
 * row into a delete row: the action button is shown with delete text, and the join button,
 * distance and count are hidden. Its own items reference backs getCount and must follow setItems.
 */
package com.app.sportsocial.adapter.my;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.circle.CircleAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class MyCircleAdapter extends CircleAdapter {
    private List<CircleBean> items;

    public MyCircleAdapter(Context context, List<CircleBean> list, DataManager dataManager) {
        super(context, dataManager, list);
        this.items = list;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        // Delegates unchanged, so bindView's cast to Holder relies on the parent building that
        // type.
        return super.createHolder(view, position);
    }

    @Override
    public void bindView(View view, int position, ViewHolder holder) {
        // The parent binds first, so these visibility and text changes override what it set for
        // the row.
        super.bindView(view, position, holder);
        Holder vHolder = (Holder) holder;
        vHolder.actionButton.setVisibility(View.VISIBLE);
        vHolder.joinButton.setVisibility(View.GONE);
        vHolder.distanceView.setVisibility(View.GONE);
        vHolder.countView.setVisibility(View.GONE);
        vHolder.actionButton.setText(R.string.delete);
    }

    @Override
    public int getCount() {
        return sizeOf(items);
    }

    @Override
    public void setItems(List<CircleBean> circles) {
        super.setItems(circles);
        // Updated after super so getCount reports the new list's size and not the old one's.
        this.items = circles;
    }

}
