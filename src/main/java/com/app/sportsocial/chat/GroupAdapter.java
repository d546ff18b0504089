/*
 * Adapts a list of groups to rows that show each group's name. It reads its own groups field
 * rather than the list ArrayAdapter keeps, so setGroups can swap in a new list and redraw at once.
 */
package com.app.sportsocial.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.sportsocial.model.group.GroupBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * 群聊列表的adapter: one row a group, showing its name.
 */
public class GroupAdapter extends ArrayAdapter<GroupBean> {
    /**
     * Count, items and rows all come from this list, which after setGroups is no longer the one
     * given to the constructor.
     */
    private List<GroupBean> groups;

    public GroupAdapter(Context context, int resource, List<GroupBean> groups) {
        super(context, resource, groups);
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public GroupBean getItem(int position) {
        return groups.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse; its title is set on
            // every call.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.xlistview_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(groups.get(position).getGroupName());
        return convertView;
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
        // Redraws the list view from the new list.
        notifyDataSetChanged();
    }
}
