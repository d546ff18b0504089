/*
 * Collects the fields of a venue report through setters and posts them in one request, showing a
 * thank-you toast and telling an optional listener when it succeeds. Fields are never reset by
 * this code, so values set earlier are sent again by a later submit.
 */
package com.app.sportsocial.ui.site.controller;

import android.text.TextUtils;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

public class SiteAddController extends BaseController implements Const {

	public SiteAddController(BaseActivity context, DataManager dataManager) {
		super(context, dataManager);
	}

	private String venueName;
	private String districtCode;
	private String address;
	private String latitude;
	private String longitude;
	private String tel;
	private String tagIds;
	private String reportType;
	private String venueId;
	/**
	 * Optional; submit checks it for null before calling it.
	 */
	SiteAddControllListener listener;

	/**
	 * Each field is added only if TextUtils.isEmpty is false, so both null and "" are left out.
	 * With only venueName and tel set, the map holds just those two entries.
	 */
	public void submit() {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		if (!TextUtils.isEmpty(venueId))
			map.put("sportVenue.id", venueId);
		if (!TextUtils.isEmpty(venueName))
			map.put("venueName", venueName);
		if (!TextUtils.isEmpty(districtCode))
			map.put("district.code", districtCode);
		if (!TextUtils.isEmpty(address))
			map.put("address", address);
		if (!TextUtils.isEmpty(latitude))
			map.put("location.latitude", latitude);
		if (!TextUtils.isEmpty(longitude))
			map.put("location.longitude", longitude);
		if (!TextUtils.isEmpty(tel))
			map.put("tel", tel);
		if (!TextUtils.isEmpty(tagIds))
			map.put("sportTagIds", tagIds);
		if (!TextUtils.isEmpty(reportType))
			map.put("reportType", reportType);
		// Unlike the list controllers, this post shows the loading indicator.
		retrofit.setLoading(true);
		api.httpPost("api/sportVenue/reportErrOrMissing", token, map, new ActivityCallback(retrofit) {
			@Override
			protected void onMessage(String result) {
				super.onMessage(result);
				// The toast is shown first, then the listener is told.
				dataManager.showToast(R.string.thank_you_submit_and_check);
				if(listener!=null)
					listener.onSubmitSuccess();
			}
		});
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTagIds(String tagIds) {
		// Passed through unchanged as the single sportTagIds value; no formatting happens here.
		this.tagIds = tagIds;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setListener(SiteAddControllListener listener) {
		this.listener = listener;
	}

	/**
	 * Called only from a successful response; this code reports nothing to it on failure.
	 */
	public static interface SiteAddControllListener{
		public void onSubmitSuccess();
	}
}
