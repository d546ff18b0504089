/*
 * Entry screen that offers register or log in. It goes straight to TabActivity when the isLogin
 * preference is "true", opens RegitActivity or LoginActivity on click, and turns a returned JSON
 * user into a stored session. Result code 24 and the back key both end this screen with result 24.
 */
package com.app.sportsocial.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.home.TabActivity;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

public class LoginMainActivity extends BaseActivity implements View.OnClickListener,
		Const {
	private TextView regitView, loginView;
	private ImageView weChatView, weiBoView, qqView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_regit_login);
		regitView = (TextView) findViewById(R.id.regit);
		loginView = (TextView) findViewById(R.id.login);

		weChatView = (ImageView) findViewById(R.id.weChat);
		weiBoView = (ImageView) findViewById(R.id.weiBo);
		qqView = (ImageView) findViewById(R.id.qq);

		regitView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		weChatView.setOnClickListener(this);
		weiBoView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		
		app.addActivity(this);
		onRefresh();
	}

	private void onRefresh() {
		// Compares the stored string, so any value other than exactly "true" keeps the user on
		// this screen.
		if (dataManager.getPreference("isLogin").equals("true")) {
			openActivity(TabActivity.class, true);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.regit:
			openActivity(RegitActivity.class, true);
			break;

		case R.id.login:
			
			openActivity(LoginActivity.class, true);
			break;

		}

	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		// Code 21 carries the user JSON under the result extra; code 24 is passed on to the screen
		// that opened this one.
		if (resultCode == 21) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				String result = (String) bundle.get("result");
				handleLoginResult(result);
			}
		} else if (resultCode == 24) {
			finishWithResult(24);

		}
	}

	/**
	 * Saves isLogin=true so the next onRefresh skips this screen. It then parses result into a
	 * UserBean, stores it, logs its id into EaseHelper and opens TabActivity.
	 */
	private void handleLoginResult(String result) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isLogin", "true");
		dataManager.saveAll(params);
		UserBean bean = JSON.parseObject(result, UserBean.class);
		UserUtil.saveUser(dataManager, bean);
		EaseHelper.getInstance().login(bean.getId());
		openActivity(TabActivity.class, true);
	}

	@Override
	public void onBackPressed() {
		finishWithResult(24);
	}
}
