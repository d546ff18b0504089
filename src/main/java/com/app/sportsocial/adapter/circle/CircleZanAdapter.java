/*
 * Lists users as rows in adapter_circle_search, showing only each user's remark name and avatar.
 * The constructor passes null for both base arguments, so the adapter has no data until setItems
 * stores a list in the base adapter and in users. getCount takes its size from users through
 * sizeOf. bindView indexes users directly, so binding must wait until a list has been supplied.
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

public class CircleZanAdapter extends BaseViewAdapter<UserBean> {

	protected CircleZanAdapter() {
		super(null, null);
	}

	static class Holder extends ViewHolder {
		TextView nameView;
		SimpleDraweeView photoView;
		final CircleZanAdapter adapter;

		Holder(CircleZanAdapter circleZanAdapter) {
			adapter = circleZanAdapter;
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
		holder.nameView = (TextView) view.findViewById(R.id.tvFriendname);
		holder.photoView = (SimpleDraweeView) view
				.findViewById(R.id.ivFriendPhoto);
		return holder;
	}

	@Override
	public void bindView(View view, int position,
			com.app.sportsocial.adapter.parent.ViewHolder viewHolder) {
		Holder holder = (Holder) viewHolder;
		// Position indexes straight into users, and the avatar loader falls back to the default
		// head image.
		UserBean user = users.get(position);
		holder.nameView.setText(user.getRemarkName());
		ImageUrl
				.loadUrl(user.getAvatar(), holder.photoView, R.mipmap.head_default);
	}

	/**
	 * Updates the base adapter and then the local reference, so getCount and bindView both read
	 * the new list.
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
