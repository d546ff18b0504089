/*
 * Reuses the row layout and binding of CircleAdapter and then hides seven of its holder views. A
 * row therefore shows only what the parent binds outside those seven views. The list is stored
 * here as well, but getCount goes through the parent.
 */
package com.app.sportsocial.adapter.circle;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.circle.CircleBean;

import java.util.List;

public class CircleFriendDetailAdapter extends CircleAdapter {
	private List<CircleBean> circles;

	public CircleFriendDetailAdapter(Context context, List<CircleBean> list,
			DataManager dataManager) {
		super(context, dataManager, list);
		// getCount reads the base adapter's current list, not this one.
		circles = list;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		return super.createHolder(view, position);
	}

	/**
	 * The views are hidden after super.bindView so that these GONE settings override whatever
	 * visibility the parent just set.
	 */
	@Override
	public void bindView(View view, int position, ViewHolder holder) {
		super.bindView(view, position, holder);
		Holder cholder = (Holder) holder;
		cholder.ratingBar.setVisibility(View.GONE);
		cholder.extraView.setVisibility(View.GONE);
		cholder.photoView.setVisibility(View.GONE);
		cholder.attentView.setVisibility(View.GONE);
		cholder.nameView.setVisibility(View.GONE);
		cholder.phoneTypeView.setVisibility(View.GONE);
		cholder.contentView.setVisibility(View.GONE);
	}

	/**
	 * Delegates the count to the parent adapter.
	 */
	@Override
	public int getCount() {
		return super.getCount();
	}
}
