/*
 * Lists the notices of the sport event passed under "sportevent"; SportEventNoticeController holds
 * the event and loads the notices in pages. onCreate creates the controller and gives it the event
 * before initView uses it. The first page is requested only after the controller has been bound to
 * the list and adapter.
 */
package com.app.sportsocial.ui.match;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.match.MatchNoticeAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.event.SportEventNotice;
import com.app.sportsocial.ui.event.controller.SportEventNoticeController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class MatchNoticeActivity extends BaseActivity implements
		ArrayResultListener {

	RefreshListView listView;

	private MatchNoticeAdapter adapter;
	private EventBean event;
	private ArrayList<SportEventNotice> notices;
	private SportEventNoticeController noticeController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_notice);
		ButterKnife.inject(this);
		initTitleBar();
		initData();
		initView();
		onRefresh();
	}

	private void onRefresh() {
		// Requests page 1 from the controller, which bindListView has already tied to this list
		// and adapter.
		noticeController.loadNotices(1, false);
	}

	private void initData() {
		noticeController = new SportEventNoticeController(this, dataManager);
		event = (EventBean) getIntent().getExtras().get("sportevent");
		noticeController.setEvent(event);
	}

	private void initView() {
		titleBar.setText(R.string.match_notice_title);
		// notices is taken from the controller only when it already holds a non-empty list.
		// Otherwise the field is still null when it is handed to the adapter.
		if (noticeController.getNotices() != null
				&& noticeController.getNotices().size() > 0) {
			notices = noticeController.getNotices();
		}
		adapter = new MatchNoticeAdapter(getSelf(), notices, dataManager);
		listView.setAdapter(adapter);
		noticeController.bindListView(listView, adapter);
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		AppUtil.finishActivity(getSelf());
	}

	@Override
	public void onResult(ArrayList list) {

	}
}
