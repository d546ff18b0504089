/*
 * Login screen: it checks the phone number and password the user typed and hands them to
 * LoginController. It also implements the sign-in platform callbacks, which post numbered messages
 * through UIHandler back into handleMessage, and handleMessage shows the matching toast. onCreate
 * sets the layout and binds the views, then onRefresh builds the controller before initViews
 * attaches the click handlers that use it. Result code 22 from another screen fills the phone
 * field from its mobile extra.
 */
package com.app.sportsocial.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.ui.login.controller.LoginController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.EditUtil;
import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity implements Handler.Callback,
		 View.OnClickListener, PlatformActionListener {
	/**
	 * These fields are package-private rather than private so that LoginActivity$$ViewInjector can
	 * assign and clear them.
	 */
	RelativeLayout rootView;
	ClearEditText emailPhoneEdit;
	ClearEditText passwordEdit;
	TextView forgotPasswordView;
	TextView finishView;
	ImageView weChatView;
	ImageView weiBoView;
	ImageView qqView;
	private String mobile;
	private LoginController controller;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_login);
		ButterKnife.inject(this);
		initTitleBar();
		onRefresh();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Creates the controller that the finish button uses; it must exist before any click reaches
	 * onClick.
	 */
	private void onRefresh() {
		controller = new LoginController(this, dataManager);
	}

	private void initViews() {
		app.addActivity(this);
		titleBar.setText(R.string.login);
		// This replaces any earlier click listener on titleBack: a tap hides the soft input and
		// closes the screen.
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.hideInput(getSelf());
				finish();
			}
		});
		forgotPasswordView.setOnClickListener(this);
		weChatView.setOnClickListener(this);
		weiBoView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		finishView.setOnClickListener(this);
		rootView.setOnClickListener(this);
	}

	/**
	 * The caller trims the text first, so an entry of only spaces counts as empty and shows the
	 * input_phone toast.
	 */
	private boolean isPhoneNotEmpty(String phone) {
		boolean result = true;
		if (phone.equals("")) {
			dataManager.showToast(R.string.input_phone);
			result = false;
		}
		return result;
	}

	private boolean isPhoneValid(String phone) {
		boolean result = true;
		boolean validFormat = EditUtil.isMobileNumber(phone, getSelf());
		if (!validFormat) {
			dataManager.showToast(R.string.input_phone_error);
			result = false;
		}
		return result;
	}

	private boolean isPasswordNotEmpty(String password) {
		boolean result = true;
		if (password.equals("")) {
			dataManager.showToast(R.string.input_password);
			result = false;
		}
		return result;
	}

	private boolean isPasswordLongEnough(String password) {
		boolean result = true;
		// Counts the raw characters without trimming: "abc12" has length 5 and is rejected, while
		// "abc123" passes.
		if (password.length() < 6) {
			dataManager.showToast(R.string.input_password_greater_six);
			result = false;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tracerouteRootview:
			AppUtil.hideKeyboard(getSelf());
			break;
		case R.id.forgotPassword:
			openActivity(ForgotPasswordActivity.class, true);
			break;
		case R.id.finish:
			// The phone is trimmed, but the password is used exactly as typed, spaces included.
			String emailPhone = emailPhoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			// && stops at the first false result, so only the first failing check shows its toast.
			// An empty phone field gives just the input_phone toast, and login is sent only when
			// all four checks pass.
			if (isPhoneNotEmpty(emailPhone) && isPhoneValid(emailPhone)
					&& isPasswordNotEmpty(password)
					&& isPasswordLongEnough(password)) {
				AppUtil.hideKeyboard(getSelf());
				controller.login(emailPhone, password);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		// action 8: user info has been fetched from the platform
		if (arg1 == 8) {
			// Message 5 goes to handleMessage and shows auth_complete. The platform's stored
			// token, gender, icon, id and name are then copied into the response map before it is
			// passed on.
			UIHandler.sendEmptyMessage(5, this);
			arg2.put("Token", arg0.getDb().getToken());
			arg2.put("UserGender", arg0.getDb().getUserGender());
			arg2.put("UserIcon", arg0.getDb().getUserIcon());
			arg2.put("UserId", arg0.getDb().getUserId());
			arg2.put("UserName", arg0.getDb().getUserName());
			sendAuthResult(arg0.getName(), arg0.getDb().getUserId(), arg2);
		}

		// These prints run for every action code, not only for 8.
		System.out.println("------User Name ---------"
				+ arg0.getDb().getUserName());
		System.out.println("------User ID ---------" + arg0.getDb().getUserId());
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		if (arg1 == 8) {
			UIHandler.sendEmptyMessage(4, this);
		}
		// The stack trace is printed for any action; only action 8 posts message 4, which shows
		// the auth_error toast.
		arg2.printStackTrace();
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (arg1 == 8) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	/**
	 * Posts message 2 carrying the platform name, which handleMessage formats into the logining
	 * toast. It then logs the user fields read back from response, so response must hold the keys
	 * that onComplete put in.
	 */
	private void sendAuthResult(String result, String userId,
			HashMap<String, Object> response) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		UIHandler.sendMessage(msg, this);

		String UserGender = (String) response.get("UserGender");
		String UserIcon = (String) response.get("UserIcon");
		String UserId = (String) response.get("UserId");
		String UserName = (String) response.get("UserName");

		Log.e("userGender========", String.valueOf(UserGender));
		Log.e("userIcon========", String.valueOf(UserIcon));
		Log.e("userid========", String.valueOf(UserId));
		Log.e("userName========", String.valueOf(UserName));
		Log.e("userId========", String.valueOf(userId));
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			// msg.obj is the platform name from sendAuthResult and fills the format argument of
			// the logining string.
			String text = getString(R.string.logining, msg.obj);
			dataManager.showToast(text);
			System.out.println("---------------");
			break;
		}
		case 4: {
			dataManager.showToast(R.string.auth_error);
			System.out.println("-------MSG_AUTH_ERROR--------");
		}
			break;
		case 3: {
			dataManager.showToast(R.string.auth_cancel);
			System.out.println("-------MSG_AUTH_CANCEL--------");
		}
			break;
		case 5: {
			dataManager.showToast(R.string.auth_complete);
			System.out.println("--------MSG_AUTH_COMPLETE-------");
		}
			break;
		case 1: {
			dataManager.showToast(R.string.userid_found);
		}
			break;
		}
		return false;
	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		// Only result code 22 with a non-null intent is used; if the mobile extra is missing, the
		// field stays as it was.
		if (resultCode == 22) {
			if (data != null) {
				mobile = (String) data.getExtras().get("mobile");
				if (mobile != null) {
					emailPhoneEdit.setText(mobile);
				}
			}
		}
	}
}
