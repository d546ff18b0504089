/*
 * Shows contacts from the base contact list with a toggle icon so the user can pick friends to
 * invite. Tapping a row's check area flips the bean's select flag, swaps the icon, adds or removes
 * the bean in selectedUsers and reports the change to the execution listener. Users already
 * invited get a hidden icon and ignore taps. The caller can supply the selection list with
 * setSelectedUsers and read it back with getSelectedUsers, and both sides then share one list.
 */
package com.app.sportsocial.adapter.invite;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.contact.ContactAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendAdapter extends ContactAdapter
{
    /**
     * Beans chosen in this adapter, kept in step with each bean's select flag by the click
     * handler.
     */
    ArrayList<UserBean> selectedUsers;
    ExecutionListener executionListener;

    public InviteFriendAdapter(Context context, List<UserBean> list, DataManager dataManager)
    {
        super(context, list, dataManager);
        contactContext = context;
        this.dataManager = dataManager;
        selectedUsers = new ArrayList<>();
    }

    public void setExecutionListener(ExecutionListener executionListener) {
        this.executionListener = executionListener;
    }

    /**
     * A null argument leaves the current list in place; otherwise the caller's list itself is
     * stored, so later taps change it directly.
     */
    public void setSelectedUsers(ArrayList<UserBean> selectedUsers) {
        if (selectedUsers != null) {
            this.selectedUsers = selectedUsers;
        }
    }

    @Override
    public void setItems(List<UserBean> items)
    {
        super.setItems(items);
        // Keeps userList pointing at the new items, since bindView looks rows up there.
        userList = items;
    }

    @Override
    public ViewHolder createHolder(View view, int position)
    {
        return super.createHolder(view, position);
    }

    @Override
    public void bindView(View view, final int position, final ViewHolder mholder)
    {
        super.bindView(view, position, mholder);
        final Holder holder = (Holder) mholder;
        final UserBean item = userList.get(position);
        holder.statusView.setVisibility(View.VISIBLE);

        // The icon follows the bean's own flag, so a recycled row shows the right state for its
        // new user.
        if (!item.isSelect()) {
            dataManager.setRightDrawable(holder.statusView, R.mipmap.rightk);
        } else {
            dataManager.setRightDrawable(holder.statusView, R.mipmap.rightkg);
        }

        if (!item.isInvite()) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.INVISIBLE);
        }

        setItemClickListener(holder, item, position);
    }

    protected void setItemClickListener(final Holder holder, final UserBean item, final int position) {
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invisible means the user was already invited, so such rows cannot be toggled.
                if (holder.statusView.getVisibility() == View.INVISIBLE)
                    return;

                if (!item.isSelect()) {
                    dataManager.setRightDrawable(holder.statusView, R.mipmap.rightkg);
                    item.setIsSelect(true);
                    selectedUsers.add(item);
                } else {
                    dataManager.setRightDrawable(holder.statusView, R.mipmap.rightk);
                    item.setIsSelect(false);
                    selectedUsers.remove(item);
                }
                // Reports row and new state as one string, e.g. tapping row 3 to select it sends
                // "3,true"; a listener must be set before the first tap.
                executionListener.onExecute(position + "," + item.isSelect());
            }
        });
    }

    public ArrayList<UserBean> getSelectedUsers() {
        return selectedUsers;
    }
}
