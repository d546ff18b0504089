/*
 * Shows users as rows in adapter_circle_search with each user's remark name and avatar. The
 * constructor passes null for both base arguments, so users stays null until setItems is called.
 * Until then getCount gives whatever sizeOf returns for null. bindView reads users directly, so
 * rows should only be bound after setItems has supplied a list.
 */
package com.app.sportsocial.adapter.circle;

import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CircleForwardAdapter extends BaseViewAdapter<UserBean> {

	/**
	 * Nothing is set here; the data comes later through setItems.
	 */
	protected CircleForwardAdapter() {
		super(null, null);
	}

	static class Holder extends ViewHolder {
		SimpleDraweeView photoView;
		TextView nameView;
		TextView typeView;
		final CircleForwardAdapter adapter;

		Holder(CircleForwardAdapter circleSearchAdapter) {
			adapter = circleSearchAdapter;
		}
	}

	private List<UserBean> users;

	@Override
	public int getLayoutId() {
		return R.layout.adapter_circle_search;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder(this);
		holder.photoView = (SimpleDraweeView) view
				.findViewById(R.id.ivFriendPhoto);
		holder.nameView = (TextView) view.findViewById(R.id.tvFriendname);
		holder.typeView = (TextView) view.findViewById(R.id.tvFriendType);
		return holder;
	}

	@Override
	public void bindView(View view, int position,
			com.app.sportsocial.adapter.parent.ViewHolder viewHolder) {
		Holder holder = (Holder) viewHolder;
		// Position indexes straight into users, and the avatar falls back to the default head
		// image.
		UserBean user = users.get(position);
		holder.nameView.setText(user.getRemarkName());
		ImageUrl
				.loadUrl(user.getAvatar(), holder.photoView, R.mipmap.head_default);

	}

	/**
	 * Passes the list to the base adapter first, then keeps the same reference for bindView and
	 * getCount.
	 */
	@Override
	public void setItems(List<UserBean> list) {
		super.setItems(list);
		users = list;
	}

	@Override
	public int getCount() {
		return sizeOf(users);
	}
}
