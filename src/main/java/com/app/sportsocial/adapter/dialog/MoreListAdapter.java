/*
 * Shows a list of plain strings, one per row, in the tvTitle text of adapter_dialog_more_list.
 * createHolder caches the title view, and bindView sets it from the string at the row's position.
 */
package com.app.sportsocial.adapter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.Const;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class MoreListAdapter extends BaseViewAdapter<String> implements Const{
    private Context context3;
    /**
     * Own reference to the shown list, read by getCount and bindView.
     */
    private List<String> items;


    public MoreListAdapter(Context context, List<String> userBeans) {
        super(context, userBeans);
        context3 = context;
        this.items = userBeans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_dialog_more_list;
    }

    @Override
    public int getCount() {
        return sizeOf(items);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        return holder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindView(View view, int position, ViewHolder viewholder) {
        Holder holder = (Holder) viewholder;
        // Reads from the local list, which setItems keeps pointing at the same list given to the
        // parent.
        String item = items.get(position);
        holder.titleView.setText(item);
    }

    @Override
    public void setItems(List<String> data) {
        super.setItems(data);
        // Kept in step with the parent so the row count and bound text come from one list.
        items=data;
    }

    static class Holder extends ViewHolder {
        TextView titleView;
    }
}
