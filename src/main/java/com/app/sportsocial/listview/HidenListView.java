/*
 * A ListView that inflates a header layout and adds it as a header view; the layout comes from the
 * first attribute of the HidenRefreshListView styleable. The list registers itself as its own
 * scroll listener through the parent class. setOnScrollListener only stores an outside listener,
 * and the two scroll callbacks pass each event on to it when one is set.
 */
package com.app.sportsocial.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cloudrui.sportsocial.R;

public class HidenListView extends ListView implements AbsListView.OnScrollListener {
	private OnScrollListener scrollListener;
	private View headView;

	public HidenListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context, attrs);
	}

	private void initHeader(Context context, AttributeSet attrs) {
		// super is needed because the overridden setter only stores the listener, which would
		// leave the list with no scroll listener and make each callback call itself.
		super.setOnScrollListener(this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.HidenRefreshListView);
		// -1 stands for a missing attribute, and inflating resource -1 throws, so the attribute is
		// required.
		int headId = a.getResourceId(0, -1);
		a.recycle();
		headView = LayoutInflater.from(context).inflate(headId, null);
		addHeaderView(headView);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	public View getHeadView() {
		return headView;
	}
}
