package com.app.sportsocial.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * Each row shows only its attention view; no field from a CircleBean is read.
 */
public class CircleSearchAdapter extends BaseViewAdapter<CircleBean> {

	static class Holder extends ViewHolder {
		TextView attentView;
		final CircleSearchAdapter adapter;

		Holder(CircleSearchAdapter circleSearchAdapter) {
			adapter = circleSearchAdapter;
		}
	}

	private List<CircleBean> circles;

	public CircleSearchAdapter(Context paramContext,
			List<CircleBean> paramList, DataManager paramDataManager) {
		super(paramContext, paramDataManager, paramList);
		circles = paramList;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_circle_search;
	}

	@Override
	public ViewHolder createHolder(View paramView, int paramInt) {
		Holder holder = new Holder(this);
		holder.attentView = (TextView) paramView.findViewById(R.id.attent);
		return holder;
	}

	@Override
	public void bindView(View paramView, int paramInt,
			com.app.sportsocial.adapter.parent.ViewHolder paramViewHolder) {
		Holder holder = (Holder) paramViewHolder;
		// Set on every bind so a recycled row always shows the attention view.
		holder.attentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setItems(List<CircleBean> paramList) {
		super.setItems(paramList);
		// Circles is updated but not read by bind or count.
		circles = paramList;
	}

	@Override
	public int getCount() {
		// The count is always six, whatever circles holds; bindView reads no item, so the list is
		// never indexed.
		return 6;
	}
}
