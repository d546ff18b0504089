/*
 * Base for one multipart upload. start() launches the request on a worker thread through
 * ThreadHelper and then shows a loading dialog. The worker reads the subclass getters and calls
 * HttpworkTask.requestMultipart, then puts the reply into a Bundle under "value". ThreadHelper's
 * Handler delivers that Bundle to onResult. onResult closes the dialog and sends the reply to
 * onTimeout, onSuccess or onFailure, depending on its shape and its business code.
 */
package com.app.sportsocial.http.file;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.ResponseCode;
import com.app.sportsocial.util.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpMultiFileThread {
	public Context context;
	/**
	 * 获取地址
	 * 
	 * @return
	 */
	public abstract String getUrl();

	/**
	 * 获取是否显示滚动提示
	 * 
	 * @return true显示
	 */
	public abstract boolean isShowLoading();

	/**
	 * 获取得到成功数据时调用
	 * @param resultJSON
	 * @throws JSONException
	 */
	public abstract void onSuccess(String resultJSON) throws JSONException;

	/**
	 * 获取得到错误数据时调用
	 * @param result
	 */
	protected void onFailure(String result) {

	}

	/**
	 * 获取超时时调用
	 * @param result
	 */
	public abstract void onTimeout(String result);

	/**
	 * 获取请求参数
	 * 
	 * @return 请求参数
	 */
	public abstract HashMap<String,Object> getParams();
	public abstract HashMap<String, ArrayList<File>> getFileParams();

	public HttpMultiFileThread(Context context,DataManager manager) {
		this.context = context;
		this.dataManager=manager;
	}
	protected void start() {
		Log.i("HttpMultiFileThread", "start_thread");
		// The dialog is shown after the thread starts. onResult arrives as a Handler message on
		// the thread that built this object, so when start() runs on that thread the result is
		// handled only after start() returns.
		threadHelper.start2();
		showDialog();
	}

	final void dismissDialog() {
		if (isShowLoading()) {
			try {
				// Errors from dismiss are ignored, for example when the dialog's window is already
				// gone.
				loadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
	private LoadingDialog loadingDialog;

	private void showDialog() {
		if (isShowLoading()) {
			loadingDialog = getLoadingDialog();
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Any key, including back, closes the dialog. Returning false lets the
					// dialog's own key handling go on, and the request keeps running, so onResult
					// still fires later.
					dismissDialog();
					return false;
				}
			});
			loadingDialog.show();
		}
	}

	private LoadingDialog getLoadingDialog() {
		if (loadingDialog == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			loadingDialog = new LoadingDialog((Activity) context, "请稍候");
		}
		return loadingDialog;
	}
	DataManager dataManager;
	
	private ThreadHelper threadHelper = new ThreadHelper(
			new ThreadHelperListener() {

				@Override
				public Bundle runInBackground() {
					String url = getUrl();
					String value = null;
					HashMap<String,Object> httpParam = getParams();
					HashMap<String, ArrayList<File>> fileParams=getFileParams();
					value=HttpworkTask.requestMultipart(context,url,httpParam, fileParams, dataManager); 
					Bundle bundle = new Bundle();
					// The "" + value step turns a null reply into the text "null". onResult's
					// indexOf("{") check still sends that case to onTimeout.
					bundle.putString("value","" + value);
					
					// logcat
					Log.i("HttpMultiFileThread", "url="+url); 
					Log.i("HttpMultiFileThread", "param="+httpParam.toString()); 
					Log.i("HttpMultiFileThread", "fileparam="+fileParams.toString()); 
					Log.i("HttpMultiFileThread", "result="+value); 
					return bundle;
				}

				@Override
				public void onResult(Bundle result) {
					String value = result.getString("value");
					dismissDialog();
					ResponseCode resp=null;
					// An empty reply from a non-200 status, or an exception message returned by
					// requestMultipart, has no "{" and is treated as a timeout.
					if (value == null || value.equals("Time_Out") || value.indexOf("{") == -1) {
						onTimeout(value);
					}else{//请求成功
						try {
							resp=JSON.parseObject(value, ResponseCode.class);
							//用业务代码
							if (resp !=null && resp.code!=null) {
								// A code that is not numeric throws NumberFormatException. The
								// generic catch below turns that into a toast and onFailure.
								if (Integer.valueOf(resp.code)==200) {
									JSONObject jsonObject = new JSONObject(value);
									// Only the "result" member reaches onSuccess. If it is
									// missing, getString throws, a toast shows and onFailure runs.
									onSuccess(jsonObject.getString("result"));
								//不等于200,有自定义业务错误,如登陆错误,提示用户信息   ,并调用失败回调	
								} else {
									// A parsed code other than 200 shows the server's msg and
									// passes it to onFailure.
									dataManager.showToast(resp.msg);
									onFailure(resp.msg);
								}
							} else {
								// Valid JSON without a code is handled the same way as a timeout.
								onTimeout(value);
							}
						} catch (JSONException e) {
							dataManager.showToast(e.getMessage()+"");
							e.printStackTrace();
							onFailure(e.getMessage());
						} catch (Exception e){
							dataManager.showToast(e.getMessage()+"");
							e.printStackTrace();
							onFailure(e.getMessage());
						}
					}
				}
			});

	

}
