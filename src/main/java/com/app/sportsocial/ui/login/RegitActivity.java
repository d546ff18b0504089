/*
 * Registration form that can also reset a password. accountMode, true by default, decides whether
 * finish calls RegitController.regit or resetPassword and whether the account field is checked.
 * The code button asks the controller for an SMS code. A TimeThread, shared with the controller
 * and given this activity's handler, drives the countdown labels that handleMessage2 shows on
 * message 7. The terms checkbox enables or disables the finish button, and onDestroy cancels the
 * countdown.
 */
package com.app.sportsocial.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.ui.login.controller.RegitController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.EditUtil;
import com.app.sportsocial.widget.ClearEditText;
import com.app.sportsocial.ui.web.WebActivity;
import com.cloudrui.sportsocial.R;

public class RegitActivity extends BaseActivity implements View.OnClickListener {
	ClearEditText accountEdit;
	ClearEditText phoneEdit;
	ClearEditText verificationCodeEdit;
	TextView codeView;
	ClearEditText passwordOneEdit;
	ClearEditText passwordTwoEdit;
	TextView finishView;

	RelativeLayout rootView;

	TextView text1View;

	View line0View;

	TextView text2View;

	CheckBox commitCheckBox;

	TextView termServicesView;

	private RegitController controller;
	private TimeThread timeThread;
	private Context context = this;
	/**
	 * When false, isAccountValid always passes and finish calls resetPassword instead of regit;
	 * the flag is also passed with the SMS code request.
	 */
	protected boolean accountMode = true;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_regit);
		ButterKnife.inject(this);
		initTitleBar();
		onRefresh();
		initViews();

	}

	protected void onRefresh() {
		controller = new RegitController(this, dataManager);
		// The same TimeThread goes to the controller and is checked in onClick, so both see one
		// running state. It must exist before onDestroy, which cancels it.
		timeThread = new TimeThread();
		timeThread.init(dataManager, handler);
		controller.setTimeThread(timeThread);
	}

	protected void initViews() {
		app.addActivity(this);
		titleBar.setText(R.string.regit);
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.hideInput(getSelf());
				finish();
			}
		});
		text2View.setVisibility(View.GONE);
		rootView.setOnClickListener(this);
		phoneEdit.setOnClickListener(this);
		verificationCodeEdit.setOnClickListener(this);
		codeView.setOnClickListener(this);
		passwordOneEdit.setOnClickListener(this);
		passwordTwoEdit.setOnClickListener(this);
		finishView.setOnClickListener(this);

		commitCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						// Checking the terms box enables finish with the corners_range background;
						// unchecking it disables finish and switches to corners_foot_black.
						if (isChecked) {
							finishView.setEnabled(true);
							finishView
									.setBackgroundResource(R.drawable.corners_range);
						} else {
							finishView.setEnabled(false);
							finishView
									.setBackgroundResource(R.drawable.corners_foot_black);
						}
					}
				});

		termServicesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the agreement in WebActivity, passing the title and link in the bundle.
				String url = "http://www.agreement.example:9088/app/resources/user-agreement.html";
				String title = getResources().getString(
						R.string.terms_of_services);
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("link", url);
				openActivity(WebActivity.class, bundle, false);
			}
		});
	}

	@Override
	protected void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		// 7: countdown tick for the verification code button
		if (msg.what == 7) {
			// arg1 is the count left: 0 restores the verification_code label; otherwise, for
			// example, arg1 = 42 shows 42 followed by the s_last_try text.
			if (msg.arg1 == 0) {
				codeView.setText(R.string.verification_code);
			} else {
				codeView.setText(msg.arg1 + getString(R.string.s_last_try));
			}
		}
	}

	private boolean isAccountValid() {
		boolean result = true;
		// Fails only when the trimmed account is empty and accountMode is on.
		if (accountEdit.getText().toString().trim().equals("") && accountMode) {
			dataManager.showToast(R.string.account);
			result = false;
		}

		return result;
	}

	public boolean isPhoneNotEmpty() {
		boolean result = true;
		if (phoneEdit.getText().toString().trim().equals("")) {
			dataManager.showToast(R.string.input_phone);
			result = false;
		}
		return result;
	}

	public boolean isPhoneValid() {
		boolean result = true;
		String phone = phoneEdit.getText().toString().trim();
		boolean validFormat = EditUtil.isMobileNumber(phone, getSelf());
		if (!validFormat) {
			dataManager.showToast(R.string.input_phone_error);
			result = false;
		}
		return result;
	}

	public boolean isVerificationCodeNotEmpty() {
		boolean result = true;
		if (verificationCodeEdit.getText().toString().trim().equals("")) {
			dataManager.showToast(R.string.input_verification_code);
			result = false;
		}
		return result;
	}

	public boolean isPasswordNotEmpty() {
		boolean result = true;
		if (passwordOneEdit.getText().toString().equals("")) {
			dataManager.showToast(R.string.input_password);
			result = false;
		}
		return result;
	}

	public boolean isConfirmPasswordNotEmpty() {
		boolean result = true;
		if (passwordTwoEdit.getText().toString().equals("")) {
			dataManager.showToast(R.string.confirm_password);
			result = false;
		}
		return result;
	}

	/**
	 * Compares the untrimmed texts exactly, so a trailing space in one field makes the two differ.
	 */
	public boolean isPasswordMatch() {
		boolean result = true;
		if (!(passwordOneEdit.getText().toString()).equals(passwordTwoEdit
				.getText().toString())) {
			dataManager.showToast(R.string.input_password_error);
			result = false;
		}
		return result;
	}

	public boolean isPasswordLongEnough() {
		boolean result = true;
		String passwordOne = passwordOneEdit.getText().toString();
		String passwordTwo = passwordTwoEdit.getText().toString();
		// Both lengths are tested, though they are equal once isPasswordMatch has passed: "abc12"
		// in both fields is 5 characters and fails.
		if (passwordOne.length() < 6 || passwordTwo.length() < 6) {
			dataManager.showToast(R.string.input_password_greater_six);
			result = false;
		}
		return result;
	}

	public void hideKeyBoard(View view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		// All four fields are read on every click, even on taps that only hide the keyboard.
		String acc = accountEdit.getText().toString().trim();
		String phoneNumber = phoneEdit.getText().toString().trim();
		String code = verificationCodeEdit.getText().toString().trim();
		String password = passwordTwoEdit.getText().toString();
		switch (v.getId()) {
		case R.id.tracerouteRootview:
			hideKeyBoard(v);
			break;
		case R.id.finish:
			hideKeyBoard(v);
			// If the terms box is unchecked, nothing happens and no toast is shown. Otherwise the
			// checks run in this order and the first failure shows its toast; for example, a
			// filled form with no code fails at isVerificationCodeNotEmpty after both password
			// fields pass.
			if (commitCheckBox.isChecked() && isAccountValid()
					&& isPhoneNotEmpty() && isPhoneValid()
					&& isPasswordNotEmpty() && isConfirmPasswordNotEmpty()
					&& isVerificationCodeNotEmpty() && isPasswordMatch()
					&& isPasswordLongEnough()) {
				Log.e("acc", "acc============" + acc);
				Log.e("phoneNumber", "phoneNumber============" + phoneNumber);
				if (accountMode) {
					// passwordTwo is sent, which equals passwordOne once isPasswordMatch has
					// passed.
					controller.regit(acc, phoneNumber, code, password);
				} else {
					controller.resetPassword(phoneNumber, code, password);
				}
			}
			break;
		case R.id.code:
			// A running countdown blocks repeated requests, and while it runs the phone is not
			// checked and no toast appears.
			if (!timeThread.isRunning() && isPhoneNotEmpty() && isPhoneValid()) {
				Log.e("phoneNumber", "phoneNumber============" + phoneNumber);
				controller.requestSmsCode(phoneNumber, accountMode);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("BaseActivity", "onDestroy");
		// Cancels the shared TimeThread when the screen is destroyed.
		timeThread.cancel();
	}
}
