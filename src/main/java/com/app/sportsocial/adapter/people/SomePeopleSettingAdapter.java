/*
 * Shows friend setting rows in adapter_check_item with a title and a tick drawn right of it
 * through DataManager.setRightDrawable. A tap on a type 0 row flips its selection in the bean and
 * redraws the list, and every tapped row then reports its position as a string to the
 * ExecutionListener.
 */
package com.app.sportsocial.adapter.people;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.user.UserSettingBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * Friend setting rows: type 0 rows switch on a tap, a type 1 row opens; both report their index.
 */
public class SomePeopleSettingAdapter extends BaseViewAdapter<UserSettingBean> {
    private ExecutionListener listener;

    public SomePeopleSettingAdapter(Context context, List<UserSettingBean> list, DataManager dataManager) {
        super(context, dataManager, list);
    }

    public void setListener(ExecutionListener listener) {
        this.listener = listener;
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
    public void bindView(View view, final int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        final UserSettingBean setting = items.get(position);
        holder.titleView.setText(setting.getTitle());
        // A type 1 row gets no drawable (0); any other type shows rightkg when selected, otherwise
        // rightk.
        dataManager.setRightDrawable(holder.titleView, setting.getType() == 1 ? 0 : setting.isSelect() ? R.mipmap.rightkg : R.mipmap.rightk);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 rows change their own state; type 1 rows leave the bean as it is.
                if (setting.getType() == 0) {
                    setting.setIsSelect(!setting.isSelect());
                    // The bean is flipped and the list redrawn before the listener runs, so the
                    // listener sees the new selection.
                    notifyDataSetChanged();
                }
                // The position is sent as text, e.g. "2"; the listener must already be set, as the
                // call is not guarded.
                listener.onExecute(String.valueOf(position));
            }
        });
    }

    static class Holder extends ViewHolder {
        TextView titleView;
    }
}
