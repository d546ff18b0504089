/*
 * Backs an expandable list in which each group is a site and its children are the buckets stored
 * under that site's id in bucketsBySite. A group row shows the venue name. A child row shows the
 * sub-venue name and a line built from the tag, open date and opening hours. It also shows a
 * status drawable chosen by the bucket's select flag and a background overlay controlled by its
 * show flag. setData swaps both collections and refreshes the list. Rows are inflated only when no
 * view is passed in, and otherwise reuse the ViewHolder stored in the view's tag.
 */
package com.app.sportsocial.adapter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.model.site.SiteBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EventSelectBucketAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order; a group position indexes this list directly.
     */
    private ArrayList<SiteBean> sites;
    // key siteId
    private HashMap<String, ArrayList<BucketBean>> bucketsBySite;
    private DataManager dataManager;
    /**
     * Returned by getSelectedBuckets; created empty in the constructor.
     */
    private ArrayList<BucketBean> selectedBuckets;
    /**
     * One buffer is reused for every child's date line and emptied at the start of each bind.
     */
    private StringBuffer buffer;

    public EventSelectBucketAdapter(Context context, DataManager dataManager,
                                    ArrayList<SiteBean> sites,
                                    HashMap<String, ArrayList<BucketBean>> bucketsBySite) {
        super();
        this.context = context;
        this.dataManager = dataManager;
        this.sites = sites;
        this.bucketsBySite = bucketsBySite;

        selectedBuckets = new ArrayList<BucketBean>();
        buffer = new StringBuffer();
    }

    /**
     * Stores the given collections as they are, without copying them, then asks the list to
     * redraw.
     */
    public void setData(ArrayList<SiteBean> sites,
                        HashMap<String, ArrayList<BucketBean>> bucketsBySite) {
        this.sites = sites;
        this.bucketsBySite = bucketsBySite;

        notifyDataSetChanged();
    }

    public ArrayList<BucketBean> getSelectedBuckets() {
        return selectedBuckets;
    }

    public ArrayList<SiteBean> getSites() {
        return sites;
    }

    public HashMap<String, ArrayList<BucketBean>> getBucketsBySite() {
        return bucketsBySite;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return sites.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A site with no entry in the map counts as zero children; a site id absent from the map
        // gives 0 rather than a lookup on null.
        return bucketsBySite.get(sites.get(groupPosition).getId()) != null
                ? bucketsBySite.get(sites.get(groupPosition).getId()).size()
                : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sites.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Finds the site's bucket list by its id, then takes the child index within it.
        return bucketsBySite.get(sites.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder cached in the tag; a passed-in view returns its
        // holder from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xlistview_group, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindGroupTitle(groupPosition, holder);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_event_select_bucket, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);

            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.checkLayout);

            holder.bgView = (TextView) convertView.findViewById(R.id.bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindChildView(groupPosition, childPosition, holder);
        return convertView;
    }

    private void bindGroupTitle(int groupPosition, ViewHolder holder) {
        holder.titleView.setText(sites.get(groupPosition).getVenueName());
    }

    private void bindChildView(final int groupPosition, final int childPosition,
                               ViewHolder holder) {
        BucketBean bucket = bucketsBySite
                .get(sites.get(groupPosition).getId()).get(childPosition);
        // A null sub-venue name shows as empty.
        holder.nameView.setText(nullToEmpty(bucket.getSubVenue().getSubVenueName()));

        buffer.delete(0, buffer.length());
        // Tag "A", date "D", open "9:00" and close "10:00" give "A  D 9:00 止 10:00". Only the tag
        // name is null-guarded; the date and times are appended in their string form.
        buffer.append(nullToEmpty(bucket.getTag().getTagName())).append("  ")
                .append(bucket.getOpenDate()).append(" ")
                .append(bucket.getOpeningHours().getOpenTime()).append(" 止 ")
                .append(bucket.getOpeningHours().getCloseTime());
        holder.dateView.setText(buffer.toString());

        // Unselected buckets get rightk and selected ones get rightkg, both set as the status
        // label's right drawable through dataManager.
        if (!bucket.isSelect()) {
            dataManager.setRightDrawable(holder.statusView,
                    R.mipmap.rightk);
        } else {
            dataManager.setRightDrawable(holder.statusView,
                    R.mipmap.rightkg);
        }

        // The show flag alone decides whether the bg overlay is visible.
        if (bucket.isShow()) {
            holder.bgView.setVisibility(View.VISIBLE);
        } else {
            holder.bgView.setVisibility(View.GONE);
        }
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Shared by both row kinds: group rows fill titleView, and child rows fill the other fields.
     */
    static class ViewHolder {
        RelativeLayout checkLayout;
        TextView titleView;
        TextView nameView;
        TextView dateView;
        TextView statusView;
        TextView bgView;
    }
}
