/*
 * Loads one venue's details and its paged comment list, feeds the comments to a pull-to-refresh
 * list, and passes the reloaded venue to a listener. setSite, bindViews and setActivityListener
 * must be called before loading, because loadSite and loadComments use site, listView, adapter and
 * activityListener without null checks. Pulling down reloads page one and the venue. Pulling up
 * asks for the next page only while the last page came back full. A sequence counter makes a
 * successful response to a superseded comment request be ignored.
 */
package com.app.sportsocial.ui.site.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.site.NetFriendEvaluationAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.SiteActivityListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.model.site.SiteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SiteActivitesController extends BaseController implements Const, IXListViewListener {

	ArrayList<CircleCommentBean> comments = new ArrayList<CircleCommentBean>();

	RefreshListView listView;

	NetFriendEvaluationAdapter adapter;
	private SiteBean site;
	/**
	 * Next page to request: set to the requested page, then incremented after a successful
	 * response (page 1 loaded gives 2, which onLoadMore passes on).
	 */
	int page;
	/**
	 * Incremented by each loadComments call; each callback keeps its own value to tell whether a
	 * newer call has happened since.
	 */
	private int requestSeq;
	/**
	 * True only when the last page held a full 10 items; it gates onLoadMore.
	 */
	boolean hasMore;
	LinearLayout emptyLayout;
	private TextView tipView;
	SiteActivityListener activityListener;

	public SiteActivitesController(BaseActivity context, DataManager dataManager) {
		super(context, dataManager);
	}

	public void setSite(SiteBean site) {
		this.site = site;
	}

	public void bindViews(RefreshListView listView, NetFriendEvaluationAdapter adapter, LinearLayout emptyLayout) {
		this.listView = listView;
		this.adapter = adapter;
		this.emptyLayout = emptyLayout;
		// Load-more stays off until a full page arrives.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}

	public void setTipView(TextView tipView) {
		this.tipView = tipView;
	}
	
	public void setActivityListener(SiteActivityListener activityListener) {
		this.activityListener = activityListener;
	}
	
	public void loadSite(boolean loading){
		LinkedHashMap<String, String> map = retrofit.createOrderedParamMap();
		retrofit.setLoading(loading);
		String url = "api/sportVenue/"+site.getId();
		api.httpGet(url, token, map, new ActivityCallback(retrofit) {
			
			@Override
			protected void onMessage(String result) {
				super.onMessage(result);
				SiteBean _site = JSON.parseObject(result, SiteBean.class);
				// activityListener has no null check here, so it must be set before a refresh.
				activityListener.onSiteSelected(_site);
			}
		});
	}

	public void loadComments(int page, boolean loading) {
		// without a loading dialog the list shows its own refresh header
		if(!loading)
		listView.startRefresh();

		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("venueId", site.getId());
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(10));

		// The callback reads this field only after the stale-request check, so a later call cannot
		// change the page a live response sees.
		this.page = page;
		final int request = ++requestSeq;
		// The request never shows a loading indicator; the loading argument only decides whether
		// the list header is started.
		retrofit.setLoading(false);
		api.httpGet("api/sportVenue/comment/list", token, map, new ActivityCallback(retrofit) {
			@Override
			protected void onMessage(String result) {
				super.onMessage(result);
				if (request != requestSeq)
					return;
				ArrayList<CircleCommentBean> activites = (ArrayList<CircleCommentBean>) JSON.parseArray(result, CircleCommentBean.class);

				// Page 1 clears the accumulated comments so a refresh replaces the list instead of
				// appending to it.
				if (SiteActivitesController.this.page == 1) {
					comments.clear();
				}
				if (emptyLayout != null) {
					// The empty view shows only when nothing at all has loaded; a page 2 of 0
					// items after a full page 1 keeps it hidden.
					if (activites.size() == 0 && comments.size() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
				}
				// Fewer than 10 items marks the last page. Exactly 10 keeps load-more on, and a
				// following empty page turns it off.
				if (activites.size() < 10) {
					hasMore = false;
					listView.setPullLoadEnable(false);
				} else {
					hasMore = true;
					listView.setPullLoadEnable(true);
				}
				comments.addAll(activites);
				adapter.setItems(comments);
				SiteActivitesController.this.page++;
				refreshComplete();
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				// A failure stops the header but leaves page and hasMore as they were, so the next
				// load-more retries the same page.
				refreshComplete();
			}
		});
	}

	final void refreshComplete() {
		if (listView != null)
			listView.stopRefresh();
	}

	public SiteBean getSite() {
		return site;
	}
	@Override
	public void onRefresh() {
		// The comments restart at page 1 and the venue is reloaded without a loading indicator.
		loadComments(1,true);
		loadSite(false);
	}

	@Override
	public void onLoadMore() {
		if (hasMore) {
			loadComments(page,true);
		}
	}

	public ArrayList<CircleCommentBean> getComments() {
		// Returns the live list that was also handed to the adapter.
		return comments;
	}
}
