/*
 * Drives a pull-to-refresh list of circle feed items: either the user's own posts or their
 * favorites, picked by the string given to setType, which must be set before any load or delete.
 * setViews wires in the list view and adapter and registers this controller as the list's
 * listener. onRefresh and onLoadMore then call loadList, whose callback merges each parsed page
 * into the shared list, hands it to the adapter and turns pull-up loading on or off. deleteItem
 * posts a removal and, once the server confirms, drops the item from that same list.
 */
package com.app.sportsocial.adapter.my.controller;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.my.MyCircleAdapter;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCircleController extends BaseController implements Const,
		IXListViewListener {
	RefreshListView listView;
	MyCircleAdapter adapter;
	ImageView emptyImage;
	TextView emptyText;
	/**
	 * Holds every page loaded since the last page-1 load; the adapter is given this same list on
	 * each update.
	 */
	ArrayList<CircleBean> list = new ArrayList<CircleBean>();
	boolean hasMore;
	/**
	 * Next page to request: set to the requested page when a load starts, then advanced by one
	 * after a successful response.
	 */
	int page;
	/**
	 * Counts load requests so a response can tell whether a newer load was started after it.
	 */
	private int requestSeq;
	private String type;

	public MyCircleController(BaseFragment fragment, DataManager dataManager) {
		super(fragment, dataManager);
	}

	public void setViews(RefreshListView listView, MyCircleAdapter adapter,
			ImageView emptyImage, TextView emptyText) {
		this.listView = listView;
		this.adapter = adapter;
		this.emptyImage = emptyImage;
		this.emptyText = emptyText;
		// Pull-up loading stays off until a response returns a full page of 10.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(MyCircleController.this);
	}

	public void setType(String type) {
		this.type = type;
	}

	public void loadList(int page, boolean showDialog) {
		if (!showDialog) {
			listView.startRefresh();
		}
		HashMap params = retrofit.createOrderedParamMap();
		String url;
		// The create type lists feeds by the stored user id; any other type lists favorites and
		// sends no uid.
		if (type.equals(fragment.getString(R.string.my_circle_create))) {
			url = "api/sportsFeed/listUserSportsFeed";
			params.put("uid", dataManager.getPreference("id"));
		} else {
			url = "api/sportsFeed/listFavorite";
		}
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(10));
		this.page = page;
		// Captured for each request; a response whose number no longer matches requestSeq is
		// ignored, so an older page cannot overwrite a newer refresh.
		final int request = ++requestSeq;

		retrofit.setLoading(false);
		api.httpGet(url, token, params, new ActivityCallback(retrofit) {

			@Override
			protected void onMessage(String json) {
				super.onMessage(json);
				if (request != requestSeq)
					return;
				ArrayList<CircleBean> circles = (ArrayList<CircleBean>) JSON
						.parseArray(json, CircleBean.class);

				// Checks the field, not the argument, so a page-1 load clears the list before its
				// results are added.
				if (MyCircleController.this.page == 1) {
					MyCircleController.this.list.clear();
				}

				if (MyCircleController.this.emptyImage != null) {
					// The empty tip shows only when this response and the kept list are both
					// empty, that is, a page-1 load with no results; a later empty page keeps the
					// loaded rows and clears the tip.
					if (circles.size() == 0 && list.size() == 0) {
						MyCircleController.this.emptyImage
								.setImageResource(R.mipmap.no_info);
						MyCircleController.this.emptyText
								.setText(R.string.no_circle_tip);
					} else {
						MyCircleController.this.emptyImage.setImageDrawable(null);
						MyCircleController.this.emptyText.setText("");
					}
				}

				// A short page ends paging. For example, page 1 returning 10 items sets hasMore
				// and moves page to 2, so onLoadMore requests page 2; if that returns 4, pull-up
				// loading is switched off.
				if (circles.size() < 10) {
					hasMore = false;
					listView.setPullLoadEnable(false);
				} else {
					hasMore = true;
					listView.setPullLoadEnable(true);
				}

				MyCircleController.this.list.addAll(circles);
				adapter.setItems(list);
				MyCircleController.this.page++;

				finishLoad();
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				finishLoad();
			}

		});
	}

	public void deleteItem(final int position) {
		HashMap params = retrofit.createOrderedParamMap();
		// The item is captured now and removed by reference after the server confirms, so the
		// removal targets this object even if positions shift in the meantime.
		final CircleBean item = list.get(position);
		params.put("id", item.getId());
		String url;
		if (type.equals(fragment.getString(R.string.my_circle_create))) {
			url = "api/sportsFeed/delete";
		} else {
			url = "api/sportsFeed/delFavorite";
		}

		retrofit.setLoading(true);
		api.httpPost(url, token, params, new ActivityCallback(retrofit) {

			@Override
			protected void onMessage(String json) {
				super.onMessage(json);
				dataManager.showToast(R.string.delete_success);
				list.remove(item);
				adapter.setItems(list);
			}

		});
	}

	final void finishLoad() {
		if (listView != null) {
			listView.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		loadList(1, true);
	}

	@Override
	public void onLoadMore() {
		// page was already advanced after the last successful load
		if (hasMore) {
			loadList(page, true);
		}
	}

	public ArrayList<CircleBean> getList() {
		return list;
	}

}
