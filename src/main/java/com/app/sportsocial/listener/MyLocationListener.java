/*
 * Saves longitude, latitude and a city string into DataManager as one map of strings each time a
 * location fix arrives. The city is the first three characters of the address string. When the
 * address is null or shorter than three characters, the fixed default is kept. A null location is
 * ignored. setDataManager must be called before the first fix.
 */
package com.app.sportsocial.listener;

import com.app.sportsocial.common.DataManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.HashMap;

public class MyLocationListener implements BDLocationListener {
	private DataManager dataManager;

	public void setDataManager(DataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			String city = "未知";
			if (location.getAddrStr() != null
					&& location.getAddrStr().length() > 2){
				city = location.getAddrStr().substring(0, 3);
			}
			// Doubles are narrowed to float before being turned into strings, so the saved values
			// carry only float precision.
			uploadLocation((float) location.getLongitude(),
					(float) location.getLatitude(), city);
		}
	}

	/**
	 * 保存位置
	 */
	private void uploadLocation(float longitude, float latitude, String city) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("longitude", "" + longitude);
		data.put("latitude", "" + latitude);
		data.put("city", city);
		dataManager.saveAll(data);
	}
}
