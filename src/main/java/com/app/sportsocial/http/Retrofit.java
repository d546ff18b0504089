/*
 * Per-screen helper that stores the Activity and DataManager given to createService and owns a
 * reusable loading dialog gated by a flag. createService must run before setLoading, because
 * showing the dialog uses the stored activity. ActivityCallback reads getActivity and
 * getDataManager from this helper and calls hideLoading when a request ends.
 */
package com.app.sportsocial.http;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.util.LoadingDialog;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class Retrofit {
	private DataManager dataManager;
	private Activity activity;
	private LoadingDialog loadingDialog;
	private boolean loading;

	public static Retrofit create() {
		return new Retrofit();
	}

	public <T> T createService(Activity activity, DataManager dataManager, Class<T> service) {
		this.activity = activity;
		this.dataManager = dataManager;
		return RetrofitUtils.createApi(activity, service,dataManager);
	}

	/**
	 * Does nothing unless the loading flag is set. Repeated calls reuse the same dialog instance.
	 */
	public void showLoading(final Activity activity) {
		if(isLoading()) {
			loadingDialog = getOrCreateDialog(activity, activity.getString(R.string.waiting));
			loadingDialog.setCanceledOnTouchOutside(false);
			// Any key, including Back, hides the dialog. Returning false leaves the key event
			// unconsumed.
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					hideLoading();
					return false;
				}
			});
			loadingDialog.show();
		}
	}

	private LoadingDialog getOrCreateDialog(Activity activity, String content) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity, content);
		}
		return loadingDialog;
	}

	/**
	 * Only dismisses while the flag is true, and it does not clear the flag. Exceptions from
	 * dismiss are ignored.
	 */
	public void hideLoading() {
		if(isLoading()) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {

			}
		}
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Stores the flag and then calls showLoading. Passing false shows nothing but also does not
	 * hide an open dialog.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		showLoading(activity);
	}

	public HashMap<String, String> createParamMap() {
		return new HashMap<String, String>();
	}

	/**
	 * Keeps parameters in insertion order, unlike createParamMap.
	 */
	public LinkedHashMap<String, String> createOrderedParamMap() {
		return new LinkedHashMap<String, String>();
	}

	public Activity getActivity() {
		return activity;
	}

	public DataManager getDataManager() {
		return dataManager;
	}
}
