/*
 * Binds each EventBean into an adapter_event_list row showing cover, title, hold time, venue name,
 * tag name, registered and top count, average fee, distance and a status label. Each optional part
 * (tag, ext, strings) falls back to an empty string when it is null, so a recycled row never keeps
 * another event's text. updateData replaces the whole list through the base class's setItems.
 */
package com.app.sportsocial.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表：封面、标题、时间、场馆、类型、人数、人均费用、距离和状态
 */
public class EventListAdapter extends BaseViewAdapter<EventBean> {

    public EventListAdapter(Context context, DataManager dataManager, List<EventBean> items) {
        super(context, dataManager, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_event_list;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.logoView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        holder.timeView = (TextView) view.findViewById(R.id.tvTime);
        holder.addressView = (TextView) view.findViewById(R.id.tvAddress);
        holder.typeView = (TextView) view.findViewById(R.id.tvType);
        holder.numView = (TextView) view.findViewById(R.id.tvNum);
        holder.priceView = (TextView) view.findViewById(R.id.tvPrice);
        holder.distanceView = (TextView) view.findViewById(R.id.tvDistance);
        holder.statusView = (TextView) view.findViewById(R.id.tvStatus);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        EventBean event = items.get(position);
        // The cover falls back to act_default.
        ImageUrl.loadPicture(event.getLogo(), holder.logoView, R.mipmap.act_default);
        holder.titleView.setText(emptyIfNull(event.getActivityTitle()));
        holder.timeView.setText(emptyIfNull(event.getHoldTime()));
        holder.addressView.setText(emptyIfNull(event.getSportVenueName()));
        // A missing tag gives an empty type instead of a NullPointerException.
        holder.typeView.setText(event.getTag() == null ? "" : emptyIfNull(event.getTag().getTagName()));
        // Counts are joined by a slash; registerNum 3 with topNum 10 gives "3/10".
        holder.numView.setText(event.getRegisterNum() + "/" + event.getTopNum());
        // The currency suffix is always appended: "25" gives "25元", and a null fee gives "元".
        holder.priceView.setText(emptyIfNull(event.getAvgMoney()) + "元");
        // Without ext there is no distance to show, so the view is cleared.
        holder.distanceView.setText(event.getExt() == null ? "" : emptyIfNull(event.getExt().getPrettyDistance()));
        // Only END and DISSOLVED get a label; any other status clears it so a recycled row does
        // not keep the previous event's label.
        if ("END".equals(event.getStatus())) {
            holder.statusView.setText(R.string.active_end);
        } else if ("DISSOLVED".equals(event.getStatus())) {
            holder.statusView.setText(R.string.active_dissolution);
        } else {
            holder.statusView.setText("");
        }
    }

    /**
     * Replaces the list reference and notifies observers, as setItems does.
     */
    public void updateData(ArrayList<EventBean> events) {
        setItems(events);
    }

    /**
     * statusView is public so code outside this package can reach it through the holder.
     */
    public static class Holder extends ViewHolder {
        SimpleDraweeView logoView;
        TextView titleView;
        TextView timeView;
        TextView addressView;
        TextView typeView;
        TextView numView;
        TextView priceView;
        TextView distanceView;
        public TextView statusView;
    }
}
