/*
 * Loads unread inbox data for the tab host and downloads the district list into a local database.
 * loadInbox reports through the TabListener, which must be set before the response arrives.
 * loadDistricts saves the server's version number in preferences and passes the districts to
 * saveDistricts. saveDistricts writes top-level districts and their sub-districts on a background
 * thread in one transaction.
 */
package com.app.sportsocial.ui.home.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.dao.DistrictDao;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.model.ResponseCode;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.home.InBoxBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TabController extends BaseController implements Const {

	TabListener listener;

	public TabController(BaseFragmentActivity fragmentActivity, DataManager dataManager) {
		super(fragmentActivity, dataManager);
	}

	public void setListener(TabListener listener) {
		this.listener = listener;
	}

	/**
	 * 查询未读消息
	 */
	public void loadInbox() {
		LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();

		api.httpGet("api/user/inbox", token, params, new ActivityCallback(retrofit) {

			@Override
			protected void onMessage(String response) {
				super.onMessage(response);

				InBoxBean inbox = JSON.parseObject(response, InBoxBean.class);
				// Passes the parsed inbox to the listener.
				listener.onInboxLoaded(inbox);
			}
		});
	}
	
	/**
	 * 获取行政区域
	 */
	public void loadDistricts() {
		
		// 当前版本
		dataManager.getPreference("districtVersion");
		
		HashMap<String, String> params = retrofit.createOrderedParamMap();
		// Requests districts under one fixed parent code.
		params.put("districtCode", "310000");
		
		api.httpGet("api/sportVenue/districts", token, params, new ActivityCallback(retrofit) {

			@Override
			protected void onMessage(String response) {
				super.onMessage(response);
				// An empty body skips parsing and saving.
				if (!response.equals("")) {
					ArrayList<DistrictBean> plist = (ArrayList<DistrictBean>) JSON.parseArray(response,
							DistrictBean.class);
					saveDistricts(plist);
				}
			}
			
			@Override
			protected void onData(ResponseCode rc) {
				super.onData(rc);
				
				// 保存行政区域版本号
				HashMap<String, String> keyValues = new HashMap<String, String>();
				// The version from the response is stored under the same preference key read at
				// the start of loadDistricts.
				keyValues.put("districtVersion", String.valueOf(rc.version));
				dataManager.saveAll(keyValues);
			}
			
		});
	}
	
	/**
	 * 对行政区域分级
	 */
	private void saveDistricts(final ArrayList<DistrictBean> districts) {
		final DistrictDao dao = new DistrictDao(fragmentActivity.getApplicationContext());
		// Database writes run off the calling thread.
		Thread dbThread = new Thread() {
			@Override
			public void run() {
				try {
					// Auto-commit is turned off so every row is written in one transaction
					// committed at the end; an SQLException stops before that commit.
					dao.getDatabaseHelper()
							.getConnection()
							.setAutoCommit(false);

					for (int i = 0; i < districts.size(); i++) {
						DistrictBean pb = districts.get(i);
						// A subCode of "0" marks a top-level district.
						pb.setSubCode("0");

						// 市
						if (pb.getCenterLocation() != null) {
							// Coordinates are copied from the center location only when one is
							// present.
							pb.setLatitude(pb.getCenterLocation().getLatitude());
							pb.setLongitude(pb.getCenterLocation().getLongitude());
						}
						// 保存地市
						dao.saveOrUpdate(pb);

						// A district without sub-districts has none to save.
						for (int m = 0; pb.getSubDistrictList() != null
								&& m < pb.getSubDistrictList().size(); m++) {
							DistrictBean cb = pb.getSubDistrictList().get(m);
							// A sub-district's subCode is its parent's code, which links each
							// child to its parent.
							cb.setSubCode(pb.getCode());
							// 地域
							dao.saveOrUpdate(cb);
						}
					}

					dao.getDatabaseHelper()
							.getConnection()
							.commit(null);
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}
		};

		dbThread.start();
	}

	public interface TabListener{
		public void onInboxLoaded(final InBoxBean inbox);
	}

}
