/*
 * Loads a venue's bookable time slots for one sport tag and date, and books a chosen slot. Both
 * results reach the caller through the listeners given to setListeners. setSite and setListeners
 * must come first, because loadTimes and book use site and both listeners without null checks. If
 * the tag and date are not set, the first loadTimes fills them in, and later loads keep those
 * values.
 */
package com.app.sportsocial.ui.site.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.model.site.VenueBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SiteBookingController extends BaseController implements Const {
	ArrayList<VenueBean> venues = new ArrayList<VenueBean>();
	SiteBean site;
	ArrayResultListener listResultListener;
	ResultListener bookingListener;
	public SiteBookingController(BaseActivity context, DataManager dataManager) {
		super(context, dataManager);
	}

	public void setSite(SiteBean site) {
		this.site = site;
	}
	
	public void setListeners(ArrayResultListener listResultListener,ResultListener bookingListener){
		this.listResultListener = listResultListener;
		this.bookingListener = bookingListener;
	}

	/**
	 * Null until set, or until loadTimes fills it in with the site's first tag.
	 */
	private String tagId;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	private String date;

	public void setDate(String date) {
		this.date = date;
	}

	public void loadTimes() {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("venueId", site.getId());
		// With an empty tag list tagId stays null and no tagId parameter is sent.
		if (tagId == null) {
			if (site.getTagList().size() > 0)
				tagId = site.getTagList().get(0).getId();
		}
		if (tagId != null)
			map.put("tagId", tagId);
		// Defaults to the current time formatted with dateFormat. The null check after it covers
		// formatTimestamp returning null.
		if (date == null)
			date = dataManager.formatTimestamp(dateFormat, System.currentTimeMillis() + "");
		if (date != null)
			map.put("date", date);
		retrofit.setLoading(true);
		api.httpGet("api/sportVenue/listSportTimeForBooking", token, map, new ActivityCallback(retrofit) {
			@Override
			protected void onMessage(String result) {
				super.onMessage(result);
				ArrayList<VenueBean> beans = (ArrayList<VenueBean>) JSON.parseArray(result, VenueBean.class);
				// The result replaces the site's sub-venues and the local venues list, so both
				// reflect the latest load.
				site.setSubVenues(beans);
				venues.clear();
				venues.addAll(beans);
				listResultListener.onResult(beans);
			}});
	}

	public void book(String timeBucketId) {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("timeBucketId", timeBucketId);
		retrofit.setLoading(true);
		api.httpPost("api/sportVenue/book", token, map, new ActivityCallback(retrofit) {
			@Override
			protected void onMessage(String result) {
				super.onMessage(result);
				// The response is parsed as an order and handed to bookingListener.
				OrderBean order = JSON.parseObject(result, OrderBean.class);
				bookingListener.onResult(order);
			}
		});
	}

	/**
	 * Returns the live list that each successful loadTimes refills.
	 */
	public ArrayList<VenueBean> getVenues() {
		return venues;
	}
}
