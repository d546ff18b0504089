/*
 * Drives a pull-to-refresh list of events for one of four views: created, registered, invited or
 * collected. The view is picked by comparing the setType string with string resources, so setType
 * must run before loading. After setViews registers this controller as the list listener,
 * onRefresh and onLoadMore call loadList, whose callback merges parsed pages into the shared list,
 * passes it and the type to the adapter, and turns pull-up loading on or off. cancelCollect posts
 * a favorite removal and then asks the fragment given to setFragment to drop its long-clicked
 * event, so setFragment must come first.
 */
package com.app.sportsocial.adapter.my.controller;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.my.MyEventAdapter;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.my.fragment.MyEventFragment;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyEventController extends BaseController implements Const,
		IXListViewListener {
	RefreshListView listView;
	MyEventAdapter adapter;
	ImageView emptyImage;
	TextView emptyText;
	ArrayList<EventBean> list = new ArrayList<EventBean>();
	boolean hasMore;
	int page;
	private int requestSeq;
	String type;
	/**
	 * Set through setFragment; cancelCollect calls back into it to update the shown list.
	 */
	MyEventFragment fragment2;

	public MyEventController(BaseFragment fragment, DataManager dataManager) {
		super(fragment, dataManager);
	}

	public void setViews(RefreshListView listView, MyEventAdapter adapter,
			ImageView emptyImage, TextView emptyText) {
		this.listView = listView;
		this.adapter = adapter;
		this.emptyImage = emptyImage;
		this.emptyText = emptyText;
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(MyEventController.this);
	}

	public void setType(String type) {
		this.type = type;
	}

	public void cancelCollect(String id){
		HashMap params = retrofit.createOrderedParamMap();
		params.put("id", id);
		retrofit.setLoading(true);
		api.httpPost("api/activity/delActivityFavorite", token, params,
				new ActivityCallback(retrofit) {

					@Override
					protected void onMessage(String json) {
						super.onMessage(json);
						dataManager.showToast(R.string.remove_evetn_collection_success);
						// Removing the row is left to the fragment, which tracks which event was
						// long-clicked.
						fragment2.removeLongClickedEvent();
					}

				});
	}
	
	public void loadList(int page, boolean showDialog) {
		if (!showDialog) {
			listView.startRefresh();
		}
		String url = "";
		HashMap params = retrofit.createOrderedParamMap();
		// Each type maps to its own endpoint; a type matching none of the four leaves url empty.
		if (type.equals(fragment.getString(R.string.my_event_create))) {
			url = "api/activity/listMyActivity";
		} else if (type.equals(fragment.getString(R.string.my_event_regist))) {
			url = "api/activity/listMyApplyActivity";
		} else if (type.equals(fragment.getString(R.string.my_event_invite))) {
			url = "api/activity/listInviteActivity";
		} else if (type.equals(fragment.getString(R.string.my_event_collect))) {
			url = "api/activity/listActivityFavorite";
		}
		// The stored coordinates are sent with every list request, whatever the type.
		params.put("latitude", dataManager.getPreference("latitude"));
		params.put("longitude", dataManager.getPreference("longitude"));
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(10));
		this.page = page;
		// Only the response to the latest request is applied; earlier ones return early.
		final int request = ++requestSeq;

		retrofit.setLoading(false);
		api.httpGet(url, token, params, new ActivityCallback(retrofit) {

			@Override
			protected void onMessage(String json) {
				super.onMessage(json);
				if (request != requestSeq)
					return;
				ArrayList<EventBean> events = (ArrayList<EventBean>) JSON
						.parseArray(json, EventBean.class);

				if (MyEventController.this.page == 1) {
					MyEventController.this.list.clear();
				}

				if (MyEventController.this.emptyImage != null) {
					// On page 1 the list was just cleared, so the tip shows when the first page
					// comes back empty; a later empty page keeps the existing rows.
					if (events.size() == 0 && list.size() == 0) {
						MyEventController.this.emptyImage
								.setImageResource(R.mipmap.no_info);
						MyEventController.this.emptyText
								.setText(R.string.no_event_tip);
					} else {
						MyEventController.this.emptyImage.setImageDrawable(null);
						MyEventController.this.emptyText.setText("");
					}
				}

				// Fewer than 10 results mean the last page, so hasMore is cleared and pull-up
				// loading is disabled; a full page turns it back on.
				if (events.size() < 10) {
					hasMore = false;
					listView.setPullLoadEnable(false);
				} else {
					hasMore = true;
					listView.setPullLoadEnable(true);
				}

				MyEventController.this.list.addAll(events);
				adapter.setItems(list);
				// The adapter is told the current type after each successful load.
				adapter.setActivityType(type);
				// Advanced after the response so onLoadMore requests the following page; a page-1
				// load leaves page at 2.
				MyEventController.this.page++;

				finishLoad();
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				finishLoad();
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

	public ArrayList<EventBean> getList() {
		return list;
	}

	public void setFragment(MyEventFragment myEventFragment) {
		this.fragment2 = myEventFragment;
	}

}
