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
 * Builds rows from adapter_circle_search but binds no data from the beans. Each bind only makes
 * the like label visible. getCount returns a fixed 6 however many items the list holds, so the
 * view always shows six rows. The list given to the constructor or to setItems is stored in
 * circles, and setItems also passes it to the base adapter.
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

	public CircleSearchAdapter(Context context,
			List<CircleBean> list, DataManager dataManager) {
		super(context, dataManager, list);
		circles = list;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_circle_search;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder(this);
		// Only the like label is looked up; the row's other views are left as the layout defines
		// them.
		holder.attentView = (TextView) view.findViewById(R.id.attent);
		return holder;
	}

	@Override
	public void bindView(View view, int position,
			com.app.sportsocial.adapter.parent.ViewHolder viewHolder) {
		// The position is not used; every row is bound the same way.
		Holder holder = (Holder) viewHolder;
		holder.attentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setItems(List<CircleBean> list) {
		super.setItems(list);
		circles = list;
	}

	@Override
	public int getCount() {
		// The count is fixed and does not depend on circles.
		return 6;
	}
}
