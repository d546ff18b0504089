/*
 * Shows friend candidates in adapter_contact rows with avatar, name, a gender icon right of the
 * name, and the hobby in the info line. The icon is drawn through DataManager.setRightDrawable, so
 * this adapter needs a non-null DataManager.
 */
package com.app.sportsocial.adapter.people;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Friend candidates: avatar, name with gender icon, and hobby.
 */
public class SomePeopleAdapter extends BaseViewAdapter<UserBean> {

    public SomePeopleAdapter(Context context, List<UserBean> list, DataManager dataManager) {
        super(context, dataManager, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_contact;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.headView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.infoView = (TextView) view.findViewById(R.id.tvInfo);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        UserBean user = items.get(position);
        holder.nameView.setText(emptyIfNull(user.getRemarkName()));
        // MALE gives man_d and FEMALE gives woman_d; any other gender, null included, passes 0
        // instead of a drawable id.
        dataManager.setRightDrawable(holder.nameView, "MALE".equals(user.getGender()) ? R.mipmap.man_d
                : "FEMALE".equals(user.getGender()) ? R.mipmap.woman_d : 0);
        // The info line is shown on every bind and carries the hobby, or "" when it is null.
        holder.infoView.setVisibility(View.VISIBLE);
        holder.infoView.setText(emptyIfNull(user.getHobby()));
        ImageUrl.loadImage(user.getAvatar(), holder.headView, R.mipmap.head_default);
    }

    static class Holder extends ViewHolder {
        SimpleDraweeView headView;
        TextView nameView, infoView;
    }
}
