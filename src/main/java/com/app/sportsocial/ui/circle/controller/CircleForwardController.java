/*
 * Reposts a feed post and pages through the users who reposted it, turning each user into a
 * CircleCommentBean row for a list adapter. onRefresh calls loadForwardUsers for page 1, and
 * onLoadMore calls it for the next page while hasMore holds. configure must enable loading first,
 * and setCircle, bindListView and setExecutionListener must come before any request, because the
 * request and its callbacks use them directly. Each load takes a new request number, and a
 * callback whose number is no longer the latest is dropped, so only the newest load changes
 * comments.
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

public class CircleForwardController extends BaseController implements Const, RefreshListView.IXListViewListener {

	RefreshListView listView;
	BaseViewAdapter adapter;
	ExecutionListener executionListener;
	/**
	 * True when the last page came back full (10 items); onLoadMore fetches only while this holds.
	 */
	boolean hasMore;
	/**
	 * currentPage is the next page to request after a successful load; listType 0 pushes rows to
	 * the adapter, and any other value only stops the refresh header.
	 */
	int currentPage, listType;
	/**
	 * Raised by each load; a callback compares its captured copy with this to spot stale
	 * responses.
	 */
	private int requestSeq;
	/**
	 * While false, loadForwardUsers sends nothing.
	 */
	private boolean enabled;
	private CircleBean circle;
	ArrayList<CircleCommentBean> comments = new ArrayList<CircleCommentBean>();

	// lowest allowed value is 2
	private int startIndex = 2;

	public CircleForwardController(BaseActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}

	public CircleForwardController(BaseFragment fragment, DataManager dataManager) {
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

	/**
	 * Posts the repost text with the current circle's id and hands the raw response to the
	 * execution listener.
	 */
	public void forward(String content) {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("forwardContent", content);	// 转发内容
		map.put("sportsFeedId", circle.getId());
		retrofit.setLoading(true);
		api.httpPost("api/sportsFeed/fwdSportsFeed", token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);

				executionListener.onExecute(result);
			}
		});
	}

	public void loadForwardUsers(int page, boolean isShowLoading) {
		if (enabled) {
			HashMap<String, String> map =  retrofit.createOrderedParamMap();
			map.put("id", circle.getId());
			map.put("page", String.valueOf(page));
			map.put("pageSize", String.valueOf(10));

			// Page 1 starts a fresh list, so the start index goes back to its minimum.
			if (page == 1) {
				startIndex = 2;
			}
			currentPage = page;
			// Captures this load's number; a later call raises requestSeq and makes this response
			// stale.
			final int request = ++requestSeq;
			retrofit.setLoading(isShowLoading);
			api.httpGet("api/sportsFeed/listForwardUser", token, map, new ActivityCallback(retrofit) {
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
						// A page shorter than the page size of 10 counts as the last one: 10 items
						// keep pull-to-load on, 7 turn it off.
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
							// sendTime holds a fixed label text here, not a time.
							commentBean.setSendTime("转发了一条动态");
							commentBean.setIsSelect(true);
							comments.add(commentBean);
						}

						// After page N loads, currentPage becomes N+1, e.g. page 1 done gives 2,
						// which onLoadMore requests next.
						currentPage++;
						// Only list type 0 gives the rows to the adapter and calls the listener
						// with "handler".
						if (listType == 0) {
							adapter.setItems(comments);
							stopRefresh();
							executionListener.onExecute("handler");
						} else {
							stopRefresh();
						}
					}
				}

				// On failure only the refresh header stops; currentPage stays at the failed page,
				// so the next load-more asks for it again.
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
		loadForwardUsers(1, false);
	}

	@Override
	public void onLoadMore() {
		// After a short page this is skipped, so no request goes past the last page.
		if (hasMore) {
			loadForwardUsers(currentPage, false);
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
