/*
 * Runs one multipart upload with the parameters, files, URL and listener passed to upload(),
 * handing them to the base class through its getters. The base class reports the outcome through
 * onSuccess, onFailure or onTimeout. Success and failure go to the DefaultListener, while a
 * timeout only shows a toast.
 */
package com.app.sportsocial.http.file;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.app.sportsocial.common.DataManager;
import com.cloudrui.sportsocial.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HttpMultiFile extends HttpMultiFileThread {
	/**
	 * show loading callback param
	 */
	private boolean showLoading = true;

	/**
	 * callback
	 */
	private DefaultListener listener;

	/**
	 * url
	 */
	private String url;
	/**
	 * param,file param
	 */
	private HashMap<String, Object> params;
	private HashMap<String, ArrayList<File>> fileParams;
	private Context context11;
	private DataManager dataManager;
	/**
	 * 
	 * @param context
	 * @param manager
	 */
	public HttpMultiFile(Context context,DataManager manager) {
		super(context,manager);
		context11=context;
		dataManager=manager;
	}
	/**
	 * The fields must be set before start(), because the worker thread reads them back through
	 * getUrl, getParams and getFileParams.
	 */
	public void upload(HashMap<String, Object> params,HashMap<String, ArrayList<File>> fileParams, String url,
			DefaultListener listener) {
		this.params = params;
		this.fileParams=fileParams;
		this.url = url;
		this.listener = listener;
		start();
	}

	/**
	 * show loading dialog==default name 请稍候
	 * 
	 * @param showLoading
	 *            false hide
	 */
	public void setShowLoading(boolean showLoading) {
		// Call this before upload(). start() reads the flag to decide whether to show the dialog,
		// and dismissDialog reads it again to decide whether to close it.
		this.showLoading = showLoading;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void onSuccess(String resultJSON) throws JSONException {
		listener.onSuccess(resultJSON);
	}

	@Override
	public void onFailure(String result) {
		listener.onFailure(result);
	}

	@Override
	public void onTimeout(String result) {
		// No listener method is called on timeout, so the caller hears nothing beyond the toast.
		dataManager.showToast(R.string.time_out);
		
	}

	@Override
	public boolean isShowLoading() {
		return showLoading;
	}

	@Override
	public HashMap<String, Object> getParams() {
		return params;
	}
	@Override
	public HashMap<String, ArrayList<File>> getFileParams(){
		return fileParams;
	}

	@Override
	public void start() {
		super.start();
	}
}
