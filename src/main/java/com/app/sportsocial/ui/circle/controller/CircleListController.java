/*
 * Loads a user's feed posts page by page into a CircleListAdapter and lets the user praise one
 * post in that list. loadCircles fetches one page for the user id, replaces the list on page 1 or
 * appends later pages, and passes the whole parsed response to the result listener. onRefresh and
 * onLoadMore drive it from the pull list. bindListView, setUserId and setListeners must run before
 * any load, because loadCircles uses the list view and its callback uses the result listener with
 * no null checks. praiseCircle indexes the same circles list that the adapter shows.
 */
package com.app.sportsocial.ui.circle.controller;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.circle.CircleListAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ObjectListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.circle.UserCircleBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleListController extends BaseController implements Const, RefreshListView.IXListViewListener {

	CircleListAdapter adapter;
	RefreshListView listView;
	ObjectListener objectListener;
	ResultListener resultListener;
	private String userId;
	boolean hasMore;
	int currentPage;
	private int requestSeq;
	ArrayList<CircleBean> circles = new ArrayList<CircleBean>();

	public CircleListController(BaseActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}

	public void bindListView(RefreshListView listView, CircleListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
		// Load-more stays off until a full page arrives.
		this.listView.setPullLoadEnable(false);
		this.listView.setXListViewListener(this);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setListeners(ResultListener resultListener, ObjectListener objectListener) {
		this.resultListener = resultListener;
		this.objectListener = objectListener;
	}

	public void loadCircles(int page, boolean isShowLoading) {
		// isShowLoading only decides whether the list's refresh header is started here; the
		// retrofit loading flag below is always false.
		if (!isShowLoading) {
			listView.startRefresh();
		}
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(10));
		map.put("uid", userId);

		currentPage = page;
		// Only the newest load may apply its response; earlier callbacks return early.
		final int request = ++requestSeq;
		retrofit.setLoading(false);
		api.httpGet("api/sportsFeed/sportsFeedHome", token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);
				if (request != requestSeq)
					return;
				UserCircleBean userCircle = JSON.parseObject(result, UserCircleBean.class);
				if (currentPage == 1) {
					circles.clear();
				}
				// Fewer than 10 posts marks the last page, e.g. 4 posts turn load-more off.
				if ( userCircle.getSportsFeedList().size() < 10 )
				{
					hasMore = false;
					listView.setPullLoadEnable(false);
				} else {
					hasMore = true;
					listView.setPullLoadEnable(true);
				}
				// The adapter gets the whole list built up so far, not just the new page.
				circles.addAll(userCircle.getSportsFeedList());
				adapter.setItems(circles);

				// Advances to the next page number, which onLoadMore requests.
				currentPage++;
				resultListener.onResult(userCircle);
				stopRefresh();
			}

			protected void onFailure() {
				super.onFailure();
				stopRefresh();
			}
		});
	}

	/**
	 * position indexes circles, the list the adapter shows.
	 */
	public void praiseCircle(final int position, TextView tips) {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("id", circles.get(position).getId());
		retrofit.setLoading(true);
		api.httpPost("api/sportsFeed/praise", token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);
				// Adds one to the local count, e.g. 3 becomes 4, then refreshes the adapter; the
				// object listener, if set, gets the updated post.
				int praise = circles.get(position).getPraise() + 1;
				circles.get(position).setPraise(praise);
				adapter.setItems(circles);
				if ( objectListener != null ) {
					objectListener.onObjectResult(circles.get(position));
				}
			}
		});
	}

	final void stopRefresh() {
		if (listView != null) {
			listView.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// Passes true, so loadCircles does not start the refresh header itself.
		loadCircles(1, true);
	}

	@Override
	public void onLoadMore() {
		if (hasMore) {
			// Continues from currentPage, which is already one past the last loaded page.
			loadCircles(currentPage, true);
		}
	}

	public ArrayList<CircleBean> getCircles() {
		return circles;
	}
}
