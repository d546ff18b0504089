/*
 * Lists the replies of the sport event passed under "sportevent", loaded in pages by
 * MathReplyMoreController, and handles taps from the adapter as its CircleListener. initController
 * must run before initView, because the adapter is built over the controller's reply list. Page 1
 * is requested only after controller.init has tied the controller to the list and adapter. Picture
 * taps open the photo viewer and the delete callback opens the reply owner's detail page; the
 * comment, like, share and more callbacks do nothing.
 */
package com.app.sportsocial.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.match.MatchReplyAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.event.controller.MathReplyMoreController;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class MatchReplyMoreActivity extends BaseActivity implements
		CircleListener {

	RefreshListView listView;

	private EventBean event;
	private MathReplyMoreController controller;
	private MatchReplyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_notice);
		ButterKnife.inject(this);
		initTitleBar();
		initController();
		initView();
        onRefresh();
	}

	private void onRefresh() {
		controller.loadReplies(1, false);
	}

	private void initController() {
		controller = new MathReplyMoreController(this, dataManager);
		event = (EventBean) getIntent().getExtras().get("sportevent");
		controller.setEvent(event);
	}

	private void initView() {
		titleBar.setText(R.string.match_reply_title);
		// The adapter is given the list returned by getReplies, the same source that onDeleteClick
		// later indexes by position.
		adapter = new MatchReplyAdapter(getSelf(), controller.getReplies(),
				dataManager);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		controller.init(listView, adapter);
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
	public void onCommentClick(int position, View view) {
	}

	@Override
	public void onLikeClick(int position, View view) {
	}

	@Override
	public void onShareClick(int position, View view) {
	}

	@Override
	public void onMoreClick(int position, View view) {
	}

	@Override
	public void onPictureClick(ArrayList<Picture> pictures, View view,
			int position) {
		// No thumbnail view is passed, so the viewer gets only the pictures and the tapped index.
		openPhotoView(pictures, null, position);
	}

	@Override
	public void onDeleteClick(int position) {
		CircleCommentBean commentBean = controller.getReplies().get(position);
		UserBean user = commentBean.getOwner();
		// A reply without an owner opens nothing. Otherwise the owner is passed to
		// SomePeopleDetailActivity under "user" with the action "circle".
		if (user != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("user", user);
			openActivityWithAction(SomePeopleDetailActivity.class, "circle",
					bundle, false);
		}
	}

	private void openPhotoView(ArrayList<Picture> pictures, ImageView view,
			int position) {
		Intent intent = new Intent(getSelf(), PhotoViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pictures", pictures);
		intent.putExtra("position", position);
		intent.putExtras(bundle);
		startActivity(intent);
		getSelf().overridePendingTransition(0, 0);
	}
}
