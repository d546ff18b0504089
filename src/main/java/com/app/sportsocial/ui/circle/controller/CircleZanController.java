/*
 * Pages through the users who praised a feed post and turns each one into a CircleCommentBean row
 * for a list adapter. configure enables loadPraiseUsers; onRefresh drives it for page 1 and
 * onLoadMore for the next page while hasMore holds. Each load takes a new request number, and a
 * response whose number is no longer the latest is discarded. setCircle, bindListView and
 * setExecutionListener must run before a load, because the request and its callback use them
 * directly.
 */
package com.app.sportsocial.ui.circle.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.model.user.UserBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleZanController extends BaseController implements Const, RefreshListView.IXListViewListener {

	RefreshListView listView;
	BaseViewAdapter adapter;
	/**
	 * currentPage is the next page to fetch; only listType 4 fills the adapter, and other types
	 * just stop the refresh header.
	 */
	int currentPage, listType;
	/**
	 * Raised by each load so that older callbacks can tell they are stale.
	 */
	private int requestSeq;
	ExecutionListener executionListener;
	boolean hasMore;
	/**
	 * While false, loadPraiseUsers sends nothing.
	 */
	private boolean enabled;
	ArrayList<CircleCommentBean> comments = new ArrayList<CircleCommentBean>();

	private CircleBean circle;
	// lowest allowed value is 2
	private int startIndex = 2;

	public CircleZanController(BaseActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}

	public CircleZanController(BaseFragment fragment, DataManager dataManager) {
		super(fragment, dataManager);
	}

	public void setCircle(CircleBean circle) {
		this.circle = circle;
	}

	public void setExecutionListener(ExecutionListener executionListener) {
		this.executionListener = executionListener;
	}

	public void configure(boolean enabled, int listType) {
		this.enabled = enabled;
		this.listType = listType;
	}

	public void bindListView(RefreshListView listView, BaseViewAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
		this.listView.setXListViewListener(this);
	}

	public void loadPraiseUsers(int page, boolean isShowLoading) {
		if (enabled) {
			HashMap<String, String> map = retrofit.createOrderedParamMap();
			// Uses the id of the circle given to setCircle.
			map.put("id", circle.getId());
			map.put("page", String.valueOf(page));
			map.put("pageSize", String.valueOf(10));

			// A page-1 load starts over, so the start index returns to its minimum.
			if (page == 1) {
				startIndex = 2;
			}
			currentPage = page;
			// Captures this load's number; any later load makes this response stale.
			final int request = ++requestSeq;
			retrofit.setLoading(isShowLoading);
			api.httpGet("api/sportsFeed/listPraiseUser", token, map, new ActivityCallback(retrofit) {
				@SuppressWarnings("unchecked")
				protected void onMessage(String result) {
					super.onMessage(result);
					if (request != requestSeq)
						return;
					if (listView != null) {
						ArrayList<UserBean> items = (ArrayList<UserBean>) JSON.parseArray(result, UserBean.class);
						// Page 1 replaces the rows; later pages append to them.
						if (currentPage == 1) {
							comments.clear();
						}
						// A page with fewer than 10 users is taken as the last one, e.g. 3 users
						// turn pull-to-load off and 10 keep it on.
						if (items.size() < 10) {
							hasMore = false;
							listView.setPullLoadEnable(false);
						} else {
							hasMore = true;
							listView.setPullLoadEnable(true);
						}
						for ( int i = 0; i < items.size(); i++){
							CircleCommentBean commentBean = new CircleCommentBean();
							commentBean.setOwner(items.get(i));
							// sendTime holds a fixed label text for each praising user, not a
							// time.
							commentBean.setSendTime("点赞了!");
							commentBean.setIsSelect(true);
							comments.add(commentBean);
						}

						// After page N, currentPage becomes N+1 for the next load-more.
						currentPage++;
						// Only list type 4 hands the rows to the adapter and calls the listener
						// with "handler".
						if (listType == 4) {
							adapter.setItems(comments);
							stopRefresh();
							executionListener.onExecute("handler");
						} else {
							stopRefresh();
						}
					}
				}

				// On failure only the refresh header stops; currentPage stays at the failed page,
				// so load-more retries it.
				protected void onFailure() {
					super.onFailure();
					stopRefresh();
				}
			});
		}
	}

	/**
	 * Does nothing until bindListView has run.
	 */
	final void stopRefresh() {
		if (listView != null) {
			listView.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		loadPraiseUsers(1, false);
	}

	@Override
	public void onLoadMore() {
		// Skipped after a short page, so no request goes past the last page.
		if (hasMore) {
			loadPraiseUsers(currentPage, false);
		}
	}

	public ArrayList<CircleCommentBean> getComments() {
		return comments;
	}

	/**
	 * Brings any value below 2 from setStartIndex back up to 2 before returning it.
	 */
	public int getStartIndex() {
		if (startIndex < 2) {
			startIndex = 2;
		}
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public boolean hasMore() {
		return hasMore;
	}
}
