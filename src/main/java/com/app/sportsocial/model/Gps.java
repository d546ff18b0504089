/*
 * Requests the device location through the Baidu location SDK and hands results to a
 * MyLocationListener wired to the shared DataManager. One lazily created instance is kept in a
 * static field and holds the Activity given when it was first created. saveLocation builds a fresh
 * client and starts it or requests a fix, and stopLocationClient stops the current client.
 */
package com.app.sportsocial.model;

import android.app.Activity;
import android.util.Log;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.MyLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class Gps {
	public static final String TAG = "Gps";
	public static Gps instance;
	private Activity activity;
	private DataManager dataManager;

	// 百度地图SDK基础的相关属性
	private LocationClient mLocationClient;
	private MyLocationListener myListener;

	/**
	 * Only the Activity from the first call is used. Later calls return the existing instance
	 * whatever Activity they pass.
	 */
	public static Gps getInstance(Activity activity) {
		if (instance == null) {
			instance = new Gps(activity);
		}
		return instance;
	}

	private Gps(Activity activity) {
		this.activity = activity;
		dataManager = DataManager.getInstance(activity);
	}

	public void saveLocation() {
		baiduLocation();
	}

	/**
	 * 百度地图SDK
	 */
	private void baiduLocation() {
		// Every call builds a new client and listener; the one built before is stopped first.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(activity);
		myListener = new MyLocationListener();
		// The listener gets the DataManager before it is registered, so a result delivered right
		// after start already has somewhere to go.
		myListener.setDataManager(dataManager);
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// 设置是否开启gps
		option.setOpenGps(true);
		// 设置地址信息，仅设置为"all"时有效
		option.setAddrType("all");
		// Results are reported in the GCJ-02 coordinate system rather than raw WGS-84.
		option.setCoorType("gcj02");
		mLocationClient.setLocOption(option);
		// A client that is already started is asked for a fresh fix. Otherwise start() begins
		// locating.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			mLocationClient.start();
			Log.d("LocSDK3", "locClient is null or not started");
		}
	}

	public void stopLocationClient() {
		if (mLocationClient != null) {
			// The client object is kept, so a later saveLocation stops it again before replacing
			// it.
			mLocationClient.stop();
		}
	}
}
