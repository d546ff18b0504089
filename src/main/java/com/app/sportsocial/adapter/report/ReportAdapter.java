/*
 * Lists Report entries in the check-item layout and tracks the one the user tapped. That row gets
 * the rightkg mark and every other row gets rightk. A tap records the Report and rebinds the whole
 * list so the mark moves. getSelectedReport returns null until the first tap.
 */
package com.app.sportsocial.adapter.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.Report;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * Reasons to report, one of which the user picks with a tap.
 */
public class ReportAdapter extends BaseViewAdapter<Report> {
    /**
     * Compared by reference in bindView, so only the same instance held in items is marked; an
     * equal copy is not.
     */
    private Report selectedReport;

    public ReportAdapter(Context context, List<Report> list, DataManager dataManager) {
        super(context, dataManager, list);
    }

    public Report getSelectedReport() {
        return selectedReport;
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
        final Report report = items.get(position);
        holder.titleView.setText(report.getReportTypeMessage());
        dataManager.setRightDrawable(holder.titleView, report == selectedReport ? R.mipmap.rightkg : R.mipmap.rightk);
        // The listener is replaced on each bind, so a recycled title view selects the report it
        // shows now.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedReport = report;
                notifyDataSetChanged();
            }
        });
    }

    static class Holder extends ViewHolder {
        TextView titleView;
    }
}
