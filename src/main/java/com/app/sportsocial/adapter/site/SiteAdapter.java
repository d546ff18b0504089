/*
 * Binds SiteBean venues to list rows. Name and address come from the venue itself; the minimum
 * price and the pretty distance come from its ext object. The price is put into the prices string
 * resource. A venue without ext gets empty price and distance texts.
 */
package com.app.sportsocial.adapter.site;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.site.SiteBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * Venue rows: name, address, lowest price and distance.
 */
public class SiteAdapter extends BaseViewAdapter<SiteBean> {

    public SiteAdapter(Context context, DataManager dataManager, List<SiteBean> items) {
        super(context, dataManager, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_site;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.addressView = (TextView) view.findViewById(R.id.tvAddress);
        holder.priceView = (TextView) view.findViewById(R.id.tvPrice);
        holder.distanceView = (TextView) view.findViewById(R.id.tvDistance);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        SiteBean site = items.get(position);
        holder.nameView.setText(emptyIfNull(site.getVenueName()));
        holder.addressView.setText(emptyIfNull(site.getAddress()));
        // Checked once so both ext reads below share the null case; calling getExt().getMinPrice()
        // without this check would throw for venues that have no ext.
        boolean hasExt = site.getExt() != null;
        holder.priceView.setText(hasExt ? context.getString(R.string.prices, emptyIfNull(site.getExt().getMinPrice())) : "");
        // Set even when empty; otherwise a recycled row would keep the previous venue's distance.
        holder.distanceView.setText(hasExt ? emptyIfNull(site.getExt().getPrettyDistance()) : "");
    }

    static class Holder extends ViewHolder {
        TextView nameView, addressView, priceView, distanceView;
    }
}
