/*
 * Sends a login request with the given u and p values plus the latitude and longitude stored in
 * preferences. On success it shows a toast and finishes the login activity, handing the server's
 * message back under the key "result".
 */
package com.app.sportsocial.ui.login.controller;

import android.os.Bundle;

import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.ui.login.LoginActivity;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

public class LoginController extends BaseController {

	public LoginController(LoginActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}

	public void login(String u, String p) {
		HashMap<String, String> params = retrofit.createOrderedParamMap();
		params.put("u", u);
		params.put("p", p);
		params.put("latitude", dataManager.getPreference("latitude"));
		params.put("longitude",
				dataManager.getPreference("longitude"));
		// Loading is turned on just before posting, and the callback is built on that same
		// retrofit object.
		retrofit.setLoading(true);
		api.httpPost("api/auth/login", token, params, new ActivityCallback(
				retrofit) {

			@Override
			protected void onMessage(String message) {
				super.onMessage(message);
				dataManager
						.showToast(R.string.login_success);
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
}
