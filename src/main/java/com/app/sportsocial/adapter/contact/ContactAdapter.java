/*
 * Shows a friend list in adapter_contact rows with a letter header, name and avatar, and lets a
 * letter index find a letter's first row through getPositionForSection. The adapter keeps its own
 * userList reference next to the base class's items, and setItems updates both, so bindView and
 * getPositionForSection read the list the base class counts. A header shows only on the row that
 * getPositionForSection returns for that row's own letter, so the rows are grouped properly only
 * while equal letters sit next to each other.
 */
package com.app.sportsocial.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.widget.sidebar.CharacterParser;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Friends sorted by pinyin, each letter's first row headed by the letter.
 */
public class ContactAdapter extends BaseViewAdapter<UserBean> {
    protected Context contactContext;
    protected List<UserBean> userList;

    public ContactAdapter(Context context, List<UserBean> list, DataManager dataManager) {
        super(context, dataManager, list);
        contactContext = context;
        userList = list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_contact;
    }

    @Override
    public void setItems(List<UserBean> items) {
        // Assigned before super.setItems so both references point to the new list when the base
        // class notifies observers.
        userList = items;
        super.setItems(items);
    }

    /**
     * getUserList and getUsers both return the live list, not a copy.
     */
    public List<UserBean> getUserList() {
        return userList;
    }

    public List<UserBean> getUsers() {
        return userList;
    }

    /**
     * The first position whose name starts with the letter, or -1.
     */
    public int getPositionForSection(char section) {
        // Scans from the start and stops at the first match; for letters A, A, B the section 'B'
        // gives 2 and 'C' gives -1. charAt(0) needs letterOf to return at least one character.
        for (int i = 0; i < userList.size(); i++) {
            if (CharacterParser.letterOf(userList.get(i).getRemarkName()).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.catalogView = (TextView) view.findViewById(R.id.catalog);
        holder.headView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.statusView = (TextView) view.findViewById(R.id.tvStatus);
        holder.checkLayout = view.findViewById(R.id.checkLayout);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        UserBean user = userList.get(position);
        String letter = CharacterParser.letterOf(user.getRemarkName());
        // With rows Amy(0), Ann(1), Bob(2), row 1 looks up 'A', gets 0 and hides its header, while
        // row 2 looks up 'B', gets 2 and shows "B".
        holder.catalogView.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        holder.catalogView.setText(letter);
        holder.nameView.setText(emptyIfNull(user.getRemarkName()));
        ImageUrl.loadImage(user.getAvatar(), holder.headView, R.mipmap.head_default);
    }

    /**
     * statusView and checkLayout are public so code outside this package can reach them through
     * the holder.
     */
    public static class Holder extends ViewHolder {
        TextView catalogView;
        SimpleDraweeView headView;
        TextView nameView;
        public TextView statusView;
        public View checkLayout;
    }
}
