/*
 * Fills each menu row from a TvTitle: the title text gets a left drawable from the item's resource
 * id, and only the first row can show a dash marker while the user's profile is incomplete.
 * bindView casts to the Holder built in createHolder and reads rows from the adapter's own list
 * reference.
 */
package com.app.sportsocial.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class MyAdapter extends BaseViewAdapter<TvTitle> {
    private List<TvTitle> titles;
    public MyAdapter(Context context, DataManager dataManager,List<TvTitle> items) {
        super(context, dataManager,items);
        // bindView and getCount both read this reference, so it must point at the list whose rows
        // are shown.
        this.titles = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder(this);
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        holder.dashView = (TextView) view.findViewById(R.id.tvDash);
        return holder;

    }

    @Override
    public void bindView(View view, int position, ViewHolder holder) {
        Holder vHolder = (Holder) holder;
        TvTitle title = titles.get(position);
        vHolder.titleView.setText(title.getTitle());
        dataManager.setLeftDrawable(vHolder.titleView,title.getResId());
        // The dash shows only at position 0 with an incomplete profile; every other case hides it,
        // which also clears a dash left on a reused view.
        if (UserUtil.isProfileIncomplete(dataManager) && position == 0){
            vHolder.dashView.setVisibility(View.VISIBLE);
        }else{
            vHolder.dashView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return sizeOf(titles);
    }

    /**
     * Caches the two TextViews found once in createHolder so bindView can skip repeated lookups;
     * it also keeps the owning adapter.
     */
    static class Holder extends ViewHolder {
        TextView titleView;
        TextView dashView;
        final MyAdapter adapter;

        Holder(MyAdapter a) {
            adapter = a;
        }

    }
}
