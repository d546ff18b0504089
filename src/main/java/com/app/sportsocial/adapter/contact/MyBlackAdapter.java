/*
 * Lists black-listed users in adapter_my_black rows with avatar and name, and reports a tap on a
 * row's remove view to the MyBlackListener with that row's position. Rows are recycled by the base
 * class, so the remove handler is replaced on each bind to carry the current position.
 */
package com.app.sportsocial.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.contact.listener.MyBlackListener;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Black-listed users; a swipe to the left shows the row's remove button.
 */
public class MyBlackAdapter extends BaseViewAdapter<UserBean> {
    /**
     * Read only when a remove view is tapped; the handler calls it without a null check, so
     * setListener has to come before any such tap.
     */
    private MyBlackListener listener;

    public MyBlackAdapter(Context context, List<UserBean> list, DataManager dataManager) {
        super(context, dataManager, list);
    }

    public void setListener(MyBlackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_black;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.headView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        // Kept as a plain View since only its click is used.
        holder.removeView = view.findViewById(R.id.tvRemove);
        return holder;
    }

    @Override
    public void bindView(View view, final int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        UserBean user = items.get(position);
        holder.nameView.setText(emptyIfNull(user.getRemarkName()));
        ImageUrl.loadImage(user.getAvatar(), holder.headView, R.mipmap.head_default);
        // Captures this bind's position, so the call reports the item the row shows now.
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveBlack(position);
            }
        });
    }

    static class Holder extends ViewHolder {
        SimpleDraweeView headView;
        TextView nameView;
        View removeView;
    }
}
