/*
 * Shows the payment ways in adapter_pay rows, each TvTitle giving the icon, name, description and
 * whether it is chosen. Every field is set on each bind, so a recycled row shows only the current
 * item's state.
 */
package com.app.sportsocial.adapter.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.TvTitle;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * The payment ways: icon (the row's type), name, description and a tick on the chosen one.
 */
public class PayAdapter extends BaseViewAdapter<TvTitle> {

    public PayAdapter(Context context, ArrayList<TvTitle> items, DataManager dataManager) {
        super(context, dataManager, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pay;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.iconView = (ImageView) view.findViewById(R.id.image);
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        holder.contentView = (TextView) view.findViewById(R.id.tvContent);
        holder.selectView = (ImageView) view.findViewById(R.id.select);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        TvTitle title = items.get(position);
        // The item's type is used directly as a drawable resource id.
        holder.iconView.setImageResource(title.getType());
        holder.titleView.setText(title.getTitle());
        holder.contentView.setText(title.getContent());
        // isSelect picks rightkg, otherwise rightk; since the image is reset on every bind,
        // redrawing after changing isSelect is enough to move the tick.
        holder.selectView.setImageResource(title.isSelect() ? R.mipmap.rightkg : R.mipmap.rightk);
    }

    static class Holder extends ViewHolder {
        ImageView iconView, selectView;
        TextView titleView, contentView;
    }
}
