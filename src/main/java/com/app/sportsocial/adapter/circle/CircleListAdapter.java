/*
 * Reuses CircleAdapter's binding but hides the rating bar, extra text, photo and like label after
 * each bind. Name, phone type and content keep the visibility the parent gives them. The row count
 * comes from the local list, which setItems keeps in step with the list passed to the parent.
 */
package com.app.sportsocial.adapter.circle;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.circle.CircleBean;

import java.util.List;

public class CircleListAdapter extends CircleAdapter {
	private List<CircleBean> circles;

	public CircleListAdapter(Context context, List<CircleBean> list,
			DataManager dataManager) {
		super(context, dataManager, list);
		circles = list;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		return super.createHolder(view, position);
	}

	/**
	 * Hiding happens after the parent's bind, so the parent cannot make these four views visible
	 * again.
	 */
	@Override
	public void bindView(View view, int position, ViewHolder holder) {
		super.bindView(view, position, holder);
		Holder cholder = (Holder) holder;
		cholder.ratingBar.setVisibility(View.GONE);
		cholder.extraView.setVisibility(View.GONE);
		cholder.photoView.setVisibility(View.GONE);
		cholder.attentView.setVisibility(View.GONE);

	}

	@Override
	public int getCount() {
		// Counts the local list, which setItems updates.
		return sizeOf(circles);
	}

	@Override
	public void setItems(List<CircleBean> list) {
		super.setItems(list);
		this.circles = list;
	}
}
