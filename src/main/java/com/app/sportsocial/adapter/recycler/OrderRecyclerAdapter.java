/*
 * Shows the caller's list of selected BucketBean entries in a RecyclerView, one row each with the
 * venue name and the optional date plus opening time. Taps on a row or on its clean view go to an
 * OnRecyclerViewListener, if one is set. The adapter holds the list by reference and never edits
 * it, so the caller changes the list itself and then calls setBuckets or removeItem. Positions
 * sent to the listener are read with getAdapterPosition at tap time, so they take earlier animated
 * removals into account.
 */
package com.app.sportsocial.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.site.BucketBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * The strip of selected buckets: sub-venue, date and time, and a button that removes one.
 */
public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderRecyclerAdapter.Holder> {
    private final Context context;
    private ArrayList<BucketBean> buckets;
    private OnRecyclerViewListener listener;

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        void onCleanClick(int position);
    }

    /**
     * The list is kept by reference. Until setListener is called, the listener is null and taps do
     * nothing.
     */
    public OrderRecyclerAdapter(Context context, ArrayList<BucketBean> buckets, DataManager dataManager) {
        this.context = context;
        this.buckets = buckets;
    }

    public void setListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference and rebinds every row. Use it when the whole list is replaced
     * rather than one item removed.
     */
    public void setBuckets(ArrayList<BucketBean> buckets) {
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    /**
     * Animates the removal only: the list is the caller's, which has already dropped the item.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_recycler_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        BucketBean bucket = buckets.get(position);
        holder.nameView.setText(bucket.getVenueName());
        // Without a SiteDateBean the row shows only the open time. With one, the date and a space
        // go first, so date D and time T read "D T". getOpeningHours is used unchecked.
        String date = bucket.getSiteDateBean() == null ? "" : bucket.getSiteDateBean().getDate() + " ";
        holder.timeView.setText(date + bucket.getOpeningHours().getOpenTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is still
                // pending, and that value reaches the listener as is.
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCleanClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView nameView, timeView;
        View cleanView;

        Holder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvName);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            cleanView = view.findViewById(R.id.clean);
        }
    }
}
