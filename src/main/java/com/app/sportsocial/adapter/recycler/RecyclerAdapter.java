/*
 * Lists SiteDateBean entries as date and time rows and keeps one selected index. That row is drawn
 * in the foot_range colour and the others in white. A tap stores its position and tells the
 * listener, but nothing is rebound, so the highlight moves only after the owner calls refresh.
 * getSelectedPosition gives the owner the current choice, which starts at 0, the first row.
 */
package com.app.sportsocial.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.SiteDateBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * The upcoming dates; a tap selects a date and tells the listener.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder> {
    private final Context context;
    private final ArrayList<SiteDateBean> dates;
    private OnRecyclerViewListener listener;
    /**
     * Starts at 0, so the first date is highlighted before any tap.
     */
    private int selectedPosition;

    public interface OnRecyclerViewListener {
        void onDateClick(int position);
    }

    public RecyclerAdapter(Context context, ArrayList<SiteDateBean> dates, DataManager dataManager) {
        this.context = context;
        this.dates = dates;
    }

    public void setListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds all rows. After a tap this turns the old row white and highlights the new one.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_recycler_date, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        SiteDateBean date = dates.get(position);
        holder.dateView.setText(date.getDate());
        holder.timeView.setText(date.getTime());
        // The colour is set on every bind because rows are recycled; otherwise a reused view would
        // keep the highlight of the row it showed before.
        holder.itemView.setBackgroundColor(context.getResources().getColor(position == selectedPosition ? R.color.foot_range : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (listener != null) listener.onDateClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView dateView, timeView;

        Holder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            timeView = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
