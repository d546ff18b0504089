/*
 * Edits one friend's settings: a remark name in the list header, feed and blacklist toggles and a
 * report row supplied by the controller, and a delete button. The controller reports success
 * through onResult. A delete ends the screen with 32; other saves mark it modified so leaving
 * returns 33; otherwise it closes plainly.
 */
package com.app.sportsocial.ui.people;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.people.SomePeopleSettingAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.model.user.UserSettingBean;
import com.app.sportsocial.ui.people.controller.SomePeopleSettingController;
import com.app.sportsocial.ui.report.ReportActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class SomePeopleSettingActivity extends BaseActivity implements ExecutionListener, ResultListener<String> {

	private TextView confirmButton;
	ListView listView;
	TextView deleteButton;

	ClearEditText remarkEdit;
	private UserBean user;
	private SomePeopleSettingAdapter adapter;
	SomePeopleSettingController controller;
	/**
	 * Set by any successful save other than delete, and read only by exitPage.
	 */
	private boolean modified;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_some_people_setting);
		ButterKnife.inject(this);
		this.initTitleBar();
		// initData must run first: the header reads user, and the adapter reads the controller's
		// settings.
		initData();
		initView();
	}

	private void initData() {
		controller = new SomePeopleSettingController(this, dataManager);
		controller.setListener(this);
		user = (UserBean) getIntent().getExtras().get("user");
		controller.setUser(user);
	}

	private void initView() {
		titleBar.setText(R.string.setting_title);
		initHeaderView();
		adapter = new SomePeopleSettingAdapter(getSelf(), controller.getSettings(), dataManager);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		titleBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				exitPage();
			}
		});
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AppUtil.hideSoftKeyboard(getSelf());
				// Returning false lets the list still handle the touch, so it scrolls while the
				// keyboard hides.
				return false;
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDeleteDialog();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Surrounding spaces are trimmed before the remark name is saved.
				controller.saveSetting("remarkName", remarkEdit.getText().toString().trim());
			}
		});

	}

	/**
	 * 初始化头部信息
	 */
	private void initHeaderView() {
		View headerView = View.inflate(this,
				R.layout.xlistview_header_people_setting, null);

		remarkEdit = (ClearEditText) headerView.findViewById(R.id.etRemark);
		confirmButton = (TextView) headerView.findViewById(R.id.confirm);
		remarkEdit.setText(user.getRemarkName());
		// Places the cursor after the existing remark text.
		remarkEdit.setSelection(user.getRemarkName().length());
		listView.addHeaderView(headerView);
	}

	/**
	 * 显示删除好友的对话框
	 */
	final void showDeleteDialog() {
		ShowDialog.showConfirmCancelDialogRes(getSelf(),
				new ShowDialogListener() {
					@Override
					public void showMessage(String string) {
						super.showMessage(string);
						// The friend is removed only from inside this dialog callback, after the
						// base showMessage runs.
						controller.removeFriend();
					}
				}, R.string.dialog_is_delete_friend);
	}

	/**
	 * 执行结果
	 * @param type 执行结果
	 */
	@Override
	public void onResult(String type) {
		if (type.equals("delete")) {
			dataManager.showToast(R.string.delete_friend_success);
			// 32 makes the profile screen close too, passing 31 on.
			finishWithResult(32);
		} else {
			dataManager.showToast(R.string.setting_success);
			modified = true;
		}
	}

	/**
	 * 执行
	 * @param position index of the setting. 0: hide my feed from the friend;
	 *                 1: hide the friend's feed; 2: blacklist; 3: report
	 */
	@Override
	public void onExecute(String position) {
		// The string index picks a setting row. Rows 0–2 save the row's current selection as
		// "true" or "false"; for example, "1" with the row selected saves notViewFriendFeed =
		// "true". Row 3 opens a report on this user, and higher indexes do nothing.
		int i = Integer.parseInt(position);
		UserSettingBean setting = controller.getSettings().get(i);
		boolean isSelect = setting.isSelect();
		if (i == 0)
			controller.saveSetting("blockFriendViewMyFeed",
					String.valueOf(isSelect));
		else if (i == 1)
			controller.saveSetting("notViewFriendFeed",
					String.valueOf(isSelect));
		else if(i == 2)
			controller.saveSetting("blacklist", String.valueOf(isSelect));
		else if(i == 3){
			Bundle bundle = new Bundle();
			bundle.putString("id", user.getId());
			bundle.putString("type", "USER");
			openActivity(ReportActivity.class, bundle, false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same exit as the title back button, so both
		// return the same result.
		exitPage();
	}
	final void exitPage(){
		if (modified) {
			finishWithResult(33);
		}else {
			AppUtil.finishActivity(getSelf());
		}
	}
}
