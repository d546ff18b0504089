/*
 * Shows phone contacts in adapter_contact rows with a letter header, name, phone number, avatar
 * and a status view, and turns a tap on the status view into a MyContactListener call. Names come
 * from ContactPinyinComparator.nameOf and letters from CharacterParser.letterOf, the same pair
 * getPositionForSection uses, so a header shows only on the first row of its letter. StatusUtil
 * sets the status view, through setContactInviteStatus for member contacts and setInviteButton for
 * the rest.
 */
package com.app.sportsocial.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.contact.ContactBean;
import com.app.sportsocial.ui.contact.listener.MyContactListener;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.StatusUtil;
import com.app.sportsocial.widget.sidebar.CharacterParser;
import com.app.sportsocial.widget.sidebar.ContactPinyinComparator;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Phone contacts: members can be added as friends (onReject), others invited by SMS (onAccept).
 */
public class MyContactAdapter extends BaseViewAdapter<ContactBean> {
    private MyContactListener listener;

    public MyContactAdapter(Context context, List<ContactBean> list, DataManager dataManager) {
        super(context, dataManager, list);
    }

    public void setListener(MyContactListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live backing list, so changes made through it show after the next notify.
     */
    public List<ContactBean> getContactList() {
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_contact;
    }

    /**
     * First index whose derived letter matches the section, or -1 when none does; the scan
     * restarts from index 0 on every call.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < items.size(); i++) {
            if (CharacterParser.letterOf(ContactPinyinComparator.nameOf(items.get(i))).charAt(0) == section) {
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
        holder.infoView = (TextView) view.findViewById(R.id.tvInfo);
        holder.statusView = (TextView) view.findViewById(R.id.tvStatus);
        return holder;
    }

    @Override
    public void bindView(View view, final int position, ViewHolder viewHolder) {
        final Holder holder = (Holder) viewHolder;
        final ContactBean contact = items.get(position);
        String name = ContactPinyinComparator.nameOf(contact);
        String letter = CharacterParser.letterOf(name);
        // With rows Amy(0), Bob(1), Ben(2), row 2 looks up 'B', gets 1 and hides its header, while
        // row 1 gets 1 and shows "B".
        holder.catalogView.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        holder.catalogView.setText(letter);
        holder.nameView.setText(emptyIfNull(name));
        // Both views are made visible on every bind whatever the contact's state.
        holder.infoView.setVisibility(View.VISIBLE);
        holder.infoView.setText(contact.getContactPhoneNumber());
        holder.statusView.setVisibility(View.VISIBLE);
        // Members show their member avatar; other contacts have no avatar URL, so null is passed
        // together with the default resource.
        if (contact.isMember()) {
            ImageUrl.loadImage(contact.getMember().getAvatar(), holder.headView, R.mipmap.head_default);
            StatusUtil.setContactInviteStatus(context, contact, holder.statusView);
        } else {
            ImageUrl.loadImage(null, holder.headView, R.mipmap.head_default);
            StatusUtil.setInviteButton(context, contact, holder.statusView);
        }
        // The handler checks the contact's state when tapped, not when bound, so a change to the
        // bean after binding is taken into account without a rebind.
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only an "add" or "invite" button acts; friends and waiting rows are done
                if (contact.getExt().isInvited() || "true".equals(contact.getExt().getIsFriend())) {
                    return;
                }
                if (contact.isMember()) {
                    // The listener must already be set; neither call is guarded against null.
                    listener.onReject(position, holder.statusView);
                } else {
                    listener.onAccept(position, holder.statusView);
                }
            }
        });
    }

    static class Holder extends ViewHolder {
        TextView catalogView, nameView, infoView, statusView;
        SimpleDraweeView headView;
    }
}
