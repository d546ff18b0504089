/*
 * Builds the booking grid. Each VenueBean row shows its sub-venue name and a SiteLayout filled
 * from the shared time titles. The layout's cells are updated from the venue's own time buckets
 * and the shared selected-bucket list. Each row's SyncHorizontalScrollView reports scrolls to the
 * ScrollViewListener along with its row position. setScrollOffset stores the offset that every row
 * is scrolled to when bound. The setters only store values and do not rebind, so their effect
 * shows on the next bind.
 */
package com.app.sportsocial.adapter.site;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.ScrollViewListener;
import com.app.sportsocial.listener.SiteLayoutListener;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.model.site.VenueBean;
import com.app.sportsocial.widget.SiteLayout;
import com.app.sportsocial.widget.SyncHorizontalScrollView;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * The booking grid: one row per sub-venue with its buckets in a SiteLayout, all rows scrolled to
 * the same offset.
 */
public class SiteBookingAdapter extends BaseViewAdapter<VenueBean> {
    private ArrayList<String> times;
    private ArrayList<BucketBean> buckets;
    private SiteLayoutListener siteListener;
    private ScrollViewListener scrollListener;
    /**
     * The offset applied to each bound row; it starts at 0, the left edge.
     */
    private int scrollX, scrollY;

    public SiteBookingAdapter(Context context, ArrayList<VenueBean> items, DataManager dataManager, ArrayList<String> times) {
        super(context, dataManager, items);
        this.times = times;
    }

    /** The selected buckets, drawn as selected. */
    public void setBuckets(ArrayList<BucketBean> buckets) {
        // Kept by reference, so later changes to the list show on the next bind.
        this.buckets = buckets;
    }

    public void setListeners(SiteLayoutListener siteListener, ScrollViewListener scrollListener) {
        this.siteListener = siteListener;
        this.scrollListener = scrollListener;
    }

    /**
     * Replaces the time titles; rows bound afterwards use the new list.
     */
    public void setSiteTitles(ArrayList<String> times) {
        this.times = times;
    }

    public void setScrollOffset(int x, int y) {
        scrollX = x;
        scrollY = y;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_site_booking;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.scrollView = (SyncHorizontalScrollView) view.findViewById(R.id.view);
        holder.siteLayout = (SiteLayout) view.findViewById(R.id.siteLayout);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        VenueBean venue = items.get(position);
        holder.nameView.setText(emptyIfNull(venue.getSubVenueName()));
        holder.siteLayout.setListeners(siteListener, dataManager);
        holder.siteLayout.setSites(context, times);
        // The row position tells the SiteLayoutListener which sub-venue a cell belongs to. buckets
        // is the shared selection.
        holder.siteLayout.updateStatus(position, venue.getSportTimeBuckets(), buckets);
        holder.scrollView.setScrollListener(scrollListener, position);
        // Applied on every bind because a recycled row would otherwise keep the scroll of the
        // venue it showed before.
        holder.scrollView.scrollTo(scrollX, scrollY);
    }

    static class Holder extends ViewHolder {
        TextView nameView;
        SyncHorizontalScrollView scrollView;
        SiteLayout siteLayout;
    }
}
