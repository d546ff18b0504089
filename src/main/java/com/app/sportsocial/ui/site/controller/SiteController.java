/*
 * Searches venues around the stored latitude and longitude, with optional filters, and feeds the
 * paged results into a pull-to-refresh list. Filter setters take effect on the next loadSites
 * call, and bindViews must be called before loading. Pulling down reloads page one. Pulling up
 * fetches the next page only while the last page was full. A successful response to a superseded
 * request is ignored through a sequence counter.
 */
package com.app.sportsocial.ui.site.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.site.SiteAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.site.SiteBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SiteController extends BaseController implements Const, IXListViewListener {

	ArrayList<SiteBean> sites = new ArrayList<SiteBean>();

	RefreshListView listView;

	SiteAdapter adapter;
	/**
	 * Next page to request; loading page 1 successfully leaves 2 here for onLoadMore.
	 */
	int page;
	/**
	 * Incremented per loadSites call so callbacks can recognise that they are stale.
	 */
	private int requestSeq;
	boolean hasMore;
	private String searchKey;
	private String tags;
	private String districtCodes;
	private String range;
	private String orderBy;

	public SiteController(BaseActivity context, DataManager dataManager) {
		super(context, dataManager);
	}

	public void bindViews(RefreshListView listView, SiteAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
		// Load-more stays off until a full page arrives.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}
	
	public void setRange(String range) {
		this.range = range;
	}
	
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setDistrictCodes(String districtCodes) {
		this.districtCodes = districtCodes;
	}
	
	public void setSearchKey(String key) {
		this.searchKey = key;
	}
	
	public String getSearchKey() {
		return searchKey;
	}
	
	public void loadSites(int page, boolean loading){
		// without a loading dialog the list shows its own refresh header
		if(!loading)
			listView.startRefresh();

		HashMap<String, String> map = retrofit.createOrderedParamMap();
		// Location is read from preferences on every call, so a stored update applies to the next
		// load.
		map.put("latitude", dataManager.getPreference("latitude"));
		map.put("longitude", dataManager.getPreference("longitude"));
		// These four filters are sent whenever they are non-null, so "" is still sent, while
		// searchKey is left out when empty.
		if(range!=null)
			map.put("range",range);
		if(orderBy!=null)
			map.put("orderBy",orderBy);
		if(tags!=null)
			map.put("tags",tags);
		if(districtCodes!=null)
			map.put("districtCodes",districtCodes);
		if(!TextUtils.isEmpty(searchKey))
			map.put("searchKey", searchKey);
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(10));

		// The callback reads this field only after the stale-request check.
		this.page = page;
		final int request = ++requestSeq;
		// The request never shows a loading indicator; the loading argument only decides whether
		// the list header is started.
		retrofit.setLoading(false);
		api.httpGet("api/sportVenue/filter", token, map, new ActivityCallback(retrofit) {
			@Override
			protected void onMessage(String result) {
				super.onMessage(result);
				// A newer request has replaced this one; its response is stale.
				if (request != requestSeq)
					return;
				ArrayList<SiteBean> acts = (ArrayList<SiteBean>) JSON.parseArray(result, SiteBean.class);

				// Page 1 replaces the accumulated sites rather than appending to them.
				if (SiteController.this.page == 1) {
					sites.clear();
				}
				// Fewer than 10 results marks the last page; exactly 10 keeps load-more on until
				// an empty page follows.
				if (acts.size() < 10) {
					hasMore = false;
					listView.setPullLoadEnable(false);
				} else {
					hasMore = true;
					listView.setPullLoadEnable(true);
				}
				sites.addAll(acts);
				adapter.setItems(sites);
				// Moves on to the next page only after a successful response.
				SiteController.this.page++;
				refreshComplete();
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				// A failure stops the header and leaves page and hasMore unchanged, so load-more
				// retries the same page.
				refreshComplete();
			}
		});
	}

	final void refreshComplete() {
		if (listView != null)
			listView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Restarts at page 1 with loading true, so loadSites does not start the header itself.
		loadSites(1, true);
	}

	@Override
	public void onLoadMore() {
		if (hasMore) {
			loadSites(page, true);
		}
	}

	public ArrayList<SiteBean> getSites() {
		// Returns the live list that was also handed to the adapter.
		return sites;
	}
}
