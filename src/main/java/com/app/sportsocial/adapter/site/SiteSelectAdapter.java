/*
 * Shows UserHobbyBean tags in the check-item layout, with the rightkg mark on items whose isSelect
 * flag is set. A tap flips the flag, adds the item to or removes it from the selected list, then
 * rebinds so the mark follows. The taps keep the flags and the list in step. setSelected replaces
 * the list without touching any flag, so the two agree only if the list passed in matches the
 * flags.
 */
package com.app.sportsocial.adapter.site;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * Sport types to tick; a tap toggles a row in and out of the selection.
 */
public class SiteSelectAdapter extends BaseViewAdapter<UserHobbyBean> {
    /**
     * Starts empty. It is held by reference, so getSelected returns the live list that taps edit,
     * not a copy.
     */
    private ArrayList<UserHobbyBean> selected = new ArrayList<>();

    public SiteSelectAdapter(Context context, ArrayList<UserHobbyBean> items, DataManager dataManager) {
        super(context, dataManager, items);
    }

    public void setSelected(ArrayList<UserHobbyBean> selected) {
        this.selected = selected;
    }

    public ArrayList<UserHobbyBean> getSelected() {
        return selected;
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

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        final UserHobbyBean item = items.get(position);
        holder.titleView.setText(emptyIfNull(item.getTagName()));
        // Unselected rows pass 0 instead of a drawable id.
        dataManager.setRightDrawable(holder.titleView, item.isSelect() ? R.mipmap.rightkg : 0);
        // Set on the whole row on each bind, which replaces the listener left there for the item
        // the recycled view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setIsSelect(!item.isSelect());
                if (item.isSelect()) {
                    selected.add(item);
                } else {
                    // ArrayList.remove uses equals and drops only the first match, so one
                    // duplicate entry would stay.
                    selected.remove(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    static class Holder extends ViewHolder {
        TextView titleView;
    }
}
