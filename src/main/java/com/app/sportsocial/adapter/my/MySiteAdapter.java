/*
 * Binds the user's order rows and routes their two buttons to a MySiteListener. Each bind sets the
 * name and price, and StatusUtil sets the status text and both buttons from the order status and
 * type. Then type-specific details follow: a booking summary from the first bucket for
 * SportTimeOrder, or the order time and a disabled grey cancel button for ActivityApplyOrder. The
 * click handlers choose the listener callback by reading the button's current text, so they depend
 * on the text StatusUtil wrote.
 */
package com.app.sportsocial.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.ui.my.listener.MySiteListener;
import com.app.sportsocial.util.StatusUtil;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class MySiteAdapter extends BaseViewAdapter<OrderBean> {
    private List<OrderBean> orders;
    /**
     * Must be set before any button is clicked, since the click handlers call it directly.
     */
    MySiteListener listener;

    public void setListener(MySiteListener listener) {
        this.listener = listener;
    }

    public MySiteAdapter(Context context, DataManager dataManager,List<OrderBean> items) {
        super(context, dataManager,items);
        this.orders = items;
        // One buffer shared by every bind to build the booking line, so it has to be cleared
        // before each use.
        builder = new StringBuffer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_site;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder(this);

        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.payButton = (TextView) view.findViewById(R.id.tvPay);
        holder.cancelButton = (TextView) view.findViewById(R.id.tvCancel);
        holder.typeView = (TextView) view.findViewById(R.id.tvType);
        holder.dateView = (TextView) view.findViewById(R.id.tvDate);
        holder.priceView = (TextView) view.findViewById(R.id.tvPrice);
        holder.statusView = (TextView) view.findViewById(R.id.tvStatus);

        return holder;

    }

    private StringBuffer builder;

    @Override
    public void bindView(View view, final int position, final ViewHolder h) {
        final Holder holder = (Holder) h;
        final OrderBean order = orders.get(position);
        holder.nameView.setText(emptyIfNull(order.getOrderName()));
        StatusUtil.setOrderStatus(context,emptyIfNull(order.getOrderStatus()),holder.statusView,holder.payButton,holder.cancelButton,order.getOrderType());
        String prices = emptyIfNull(order.getPrice());
        holder.priceView.setText(context.getString(R.string.prices, prices));
        // Orders with a null type skip both branches and keep only name, price and status.
        if (order.getOrderType() != null && order.getOrderType().equals("SportTimeOrder")){
            holder.typeView.setVisibility(View.VISIBLE);
            // Only the first bucket is shown; a null or empty bucket list gets empty text.
            if (order.getBucketList() != null && order.getBucketList().size() > 0){
                BucketBean bucket = order.getBucketList().get(0);
                // Clearing matters because the buffer is shared across rows; without it each bind
                // would append to the previous row's text.
                builder.delete(0,builder.length());
                // Format is tag name, two spaces, open date, a space, open time, " 止 ", close
                // time; for example tag A, date D, 09:00 to 10:00 gives "A  D 09:00 止 10:00".
                builder.append(emptyIfNull(bucket.getTag().getTagName())).append("  ").append(bucket.getOpenDate())
                        .append(" ").append(bucket.getOpeningHours().getOpenTime()).append(" 止 ")
                        .append(bucket.getOpeningHours().getCloseTime());

                holder.typeView.setText(builder.toString());
            }else{
                holder.typeView.setText("");
            }
        }else if (order.getOrderType() != null && order.getOrderType().equals("ActivityApplyOrder")){
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(emptyIfNull(order.getOrderTime()));
            // Applied after StatusUtil has set the buttons, so for apply orders the cancel button
            // always ends disabled with the grey background.
            holder.cancelButton.setEnabled(false);
            holder.cancelButton.setBackgroundResource(R.drawable.corners_grey2);
        }
        // Listeners are replaced on every bind so the captured position and holder match the
        // current row; a reused view would otherwise report its old position.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pay button showing the rate string fires the second action; any other text
                // fires the first.
                if (holder.payButton.getText().toString().equals(context.getString(R.string.rate))){
                    listener.notifySecondAction(position,holder.payButton);
                }else{
                    listener.notifyFirstAction(position,holder.payButton);
                }
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete text fires the fourth action; any other text fires the third.
                if (holder.cancelButton.getText().toString().equals(context.getString(R.string.delete))){
                    listener.notifyFourthAction(position,holder.cancelButton);
                }else
                    listener.notifyThirdAction(position,holder.cancelButton);
            }
        });
    }

    @Override
    public void setItems(List<OrderBean> items) {
        super.setItems(items);
        // Kept in step with super so getCount and bindView read the new list.
        this.orders =items;
    }

    @Override
    public int getCount() {
        return sizeOf(orders);
    }

    /**
     * Caches the seven TextViews found once in createHolder so bindView and the click handlers
     * reuse them for this row.
     */
    static class Holder extends ViewHolder {
        TextView nameView;
        TextView payButton;
        TextView cancelButton;
        TextView typeView;
        TextView dateView;
        TextView priceView;
        TextView statusView;
        final MySiteAdapter adapter;

        Holder(MySiteAdapter a) {
            adapter = a;
        }

    }
}
