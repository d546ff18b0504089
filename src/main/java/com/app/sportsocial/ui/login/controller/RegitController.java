/*
 * Runs the phone-number account flows: requesting an SMS verification code, registering, and
 * resetting a password. Each method fills a parameter map, turns loading on and posts to an auth
 * endpoint. On success it shows a toast, and registration and reset also finish the activity with
 * extras. The countdown given through setTimeThread is started only after a code request succeeds,
 * so it must be supplied before requestSmsCode is called.
 */
package com.app.sportsocial.ui.login.controller;

import android.os.Bundle;

import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.ui.login.RegitActivity;
import com.app.sportsocial.ui.login.TimeThread;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

public class RegitController extends BaseController {

	/**
	 * Countdown started once a code has been sent. It stays null until setTimeThread is called,
	 * and a successful code request while it is still null throws NullPointerException.
	 */
	TimeThread timeThread;

	public RegitController(RegitActivity activity, DataManager dataManager) {
		super(activity, dataManager);
		this.activity = activity;
	}
	public void setTimeThread(TimeThread timeThread){
		this.timeThread = timeThread;
	}
	 
	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 *            手机号
	 * @param isRegister
	 *            true:注册界面，false:重置密码界面
	 */
	public void requestSmsCode(final String mobile, boolean isRegister) {
		HashMap<String, String> params = retrofit.createOrderedParamMap();
		params.put("mobile", mobile);
		// Registration and password reset use the same endpoint; verifyType tells the server which
		// flow the code is for.
		if (isRegister) {
			params.put("verifyType", "REG");
		} else {
			params.put("verifyType", "FORGOT_PASS");
		}
		// Only the code request carries the stored location; regit and resetPassword send none.
		params.put("latitude", dataManager.getPreference("latitude"));
		params.put("longitude",
				dataManager.getPreference("longitude"));
		retrofit.setLoading(true);
		api.httpPost("api/auth/reqSmsCode", token, params, new ActivityCallback(
				retrofit) {
			@Override
			protected void onMessage(String message) {
				super.onMessage(message);
				dataManager
						.showToast(R.string.verification_code_send_success);
				 timeThread.start();
			}

			@Override
			protected void onFailure() {
				super.onFailure();
			}
		});

	}

	/**
	 * 注册请求
	 * 
	 * @param username
	 * @param mobile
	 * @param verifyCode
	 * @param password
	 */
	public void regit(String username, String mobile, String verifyCode,
			String password) {
		HashMap<String, String> params = retrofit.createOrderedParamMap();
		params.put("mobile", mobile);
		params.put("username", username);
		params.put("password", password);
		params.put("verifyCode", verifyCode);
		retrofit.setLoading(true);
		api.httpPost("api/auth/reg", token, params, new ActivityCallback(
				retrofit) {
			@Override
			protected void onMessage(String message) {
				super.onMessage(message);
				dataManager
						.showToast(R.string.regit_success);
				Bundle bundle = new Bundle();
				bundle.putString("result", message);
				activity.finishWithExtras(bundle);

			}

			@Override
			protected void onFailure() {
				super.onFailure();
			}
		});
	}

	/**
	 * 重置密码请求
	 * 
	 * @param mobile
	 * @param verifyCode
	 * @param newPassword
	 */
	public void resetPassword(final String mobile, String verifyCode,
			String newPassword) {
		HashMap<String, String> params = retrofit.createOrderedParamMap();
		params.put("mobile", mobile);
		params.put("newPassword", newPassword);
		params.put("verifyCode", verifyCode);
		retrofit.setLoading(true);
		api.httpPost("api/auth/resetPass", token, params, new ActivityCallback(
				retrofit) {
			@Override
			protected void onMessage(String message) {
				super.onMessage(message);
				dataManager
						.showToast(R.string.forgot_password_success);
				Bundle bundle = new Bundle();
				// Unlike regit, the reset hands back the mobile number rather than the server
				// message, with 22 passed as the second argument to finishWithExtras.
				bundle.putString("mobile", mobile);
				activity.finishWithExtras(bundle, 22);

			}

			@Override
			protected void onFailure() {
				super.onFailure();
			}
		});

	}
}
