/*
 * Binds each string of the given list, as is, to the tvTitle view of the check-item layout. It
 * keeps no selection and sets no click listener, so any response to taps has to come from outside
 * this adapter.
 */
package com.app.sportsocial.adapter.site;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * The kinds of venue error a user can report, one text per row.
 */
public class SiteErrorAdapter extends BaseViewAdapter<String> {

    public SiteErrorAdapter(Context context, ArrayList<String> items, DataManager dataManager) {
        super(context, dataManager, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_check_item;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        return holder;
    }

    /**
     * Unlike the other adapters, this passes the string through without emptyIfNull.
     */
    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        ((Holder) viewHolder).titleView.setText(items.get(position));
    }

    static class Holder extends ViewHolder {
        TextView titleView;
    }
}
