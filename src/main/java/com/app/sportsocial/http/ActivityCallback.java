/*
 * Retrofit callback that turns a converted ResponseCode into calls to three overridable hooks. It
 * holds the Retrofit helper only weakly, so once that helper is collected a response is dropped,
 * and a failure runs only onFailure. On success the loading dialog is hidden and the server code
 * picks a path. Code 200 stores any security token and calls onData then onMessage. Code 410 shows
 * a confirm dialog that logs the user out. Any other code shows a toast and calls onFailure.
 * Transport errors show the time-out toast.
 */
package com.app.sportsocial.http;

import android.text.TextUtils;
import android.util.Log;

import com.app.sportsocial.base.CrashApplication;
import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.ResponseCode;
import com.cloudrui.sportsocial.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public abstract class ActivityCallback implements Callback {
	private final WeakReference<Retrofit> retrofitRef;

	@Override
	public void success(Object o, Response response) {
		// The cast relies on JsonConverter, whose fromBody always returns a ResponseCode.
		handleResponse((ResponseCode) o, response);
	}

	public ActivityCallback(Retrofit retrofit) {
		this.retrofitRef = new WeakReference<Retrofit>(retrofit);
	}

	public void handleResponse(ResponseCode result, Response response) {
		Retrofit retrofit = retrofitRef.get();
		if (retrofit == null) return;
		retrofit.hideLoading();
		Log.i("ActivityCallback","response_url="+response.getUrl());
		if (result == null) return;
		// A missing or empty code becomes "0", which falls to the default branch. This covers a
		// body that JsonConverter failed to parse. A non-numeric code would make Integer.valueOf
		// throw.
		if(TextUtils.isEmpty(result.code)) {
			result.code = "0";
		}
		int code = Integer.valueOf(result.code);
		switch (code) {
			case 200:
				List<Header> headers = response.getHeaders();
				String token = null;
				// Takes the first header named HEADER_SECURITY_TOKEN. When none is found the map
				// passed to saveAll is empty.
				for(Header header : headers) {
					if(header.getName().equals("HEADER_SECURITY_TOKEN")) {
						token = header.getValue();
						break;
					}
				}
				HashMap<String, String> saveMap = new HashMap<>();
				if(token != null) {
					saveMap.put("token", token);
				}
				retrofit.getDataManager().saveAll(saveMap);
				Log.i("ActivityCallback","responseCode=" +result.result);
				// onData runs before onMessage. The message passed on is the result field, not
				// msg.
				onData(result);
				onMessage(result.result);
				break;
			case 410:
				Log.i("ActivityCallback","responseCode="+result.code+",responseMsg="+result.msg);
				showErrorDialog(retrofit, result.msg);
				break;
			default:
				Log.i("ActivityCallback","responseCode="+result.code+",responseMsg="+result.msg);
				retrofit.getDataManager().showToast(result.msg);
				onFailure();//错误提示
		}
	}

	/**
	 * Confirming the dialog clears the isLogin and isJp flags, logs out of the chat helper, and
	 * then logs out at application level.
	 */
	private void showErrorDialog(final Retrofit retrofit, String errorMessage) {
		ShowDialog.showConfirmDialog(retrofit.getActivity(), new ShowDialogListener() {
			@Override
			public void showMessage(String msg) {
				super.showMessage(msg);
				HashMap<String, String> saveMap = new HashMap<>();
				saveMap.put("isLogin", "false");
				saveMap.put("isJp","false");
				retrofit.getDataManager().saveAll(saveMap);
				EaseHelper.getInstance().logout2(false, null);
				((CrashApplication)retrofit.getActivity().getApplication()).logout();
			}
		}, errorMessage);
	}

	@Override
	public void failure(RetrofitError e) {
		Retrofit retrofit = retrofitRef.get();
		// With no helper left there is no dialog or toast to show, but subclasses still get
		// onFailure.
		if (retrofit == null) { onFailure(); return; }
		retrofit.hideLoading();
		Response response = e.getResponse();
		// Both branches call handleTimeout, so any HTTP status and any network error show the same
		// time-out toast. A response only adds logging.
		if (response != null) {
			Log.i("ActivityCallback","response_url="+response.getUrl());
			Log.e("ActivityCallback", "code:" + response.getStatus() + ", reason:" + response.getReason());
			e.printStackTrace();
			handleTimeout(retrofit);
		} else {
			handleTimeout(retrofit);
		}
	}

	private void handleTimeout(Retrofit retrofit) {
		retrofit.getDataManager().showToast(R.string.time_out);
		onFailure();
	}

	/**
	 * Hook methods do nothing by default. Subclasses override only the ones they need.
	 */
	protected void onData(ResponseCode result) {
	}

	protected void onMessage(String message) {
	}

	protected void onFailure() {
	}

}
