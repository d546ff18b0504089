/*
 * Shows another user's profile and their latest sports feed item. The user arrives as the "user"
 * intent extra and is drawn at once, then the controller fetches a fresh profile that comes back
 * through onResult and setUser. The bottom button sends a friend request or opens a chat,
 * depending on friendship. The settings screen reports back with codes 32 or 33, and the changed
 * flag decides whether leaving returns 31 to the caller.
 */
package com.app.sportsocial.ui.people;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.circle.CircleFriendDetailAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.chat.ChatActivity;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.apply.ApplyFriendActivity;
import com.app.sportsocial.ui.circle.CircleListActivity;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.people.controller.SomePeopleDetailController;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.ImageUtil;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 个人详情
 */
public class SomePeopleDetailActivity extends BaseActivity implements ResultListener, CircleListener {

	ListView listView;
	TextView sendMessage;

	/**
	 * Starts as the intent extra and is replaced by each profile the controller loads; every click
	 * handler reads the current value.
	 */
	UserBean user;
	private TextView nickName, sex, hobby, signature, participateDynamic;
	private SimpleDraweeView avatarView;
	private CircleFriendDetailAdapter adapter;
	private ArrayList<CircleBean> circleList;
	private SomePeopleDetailController controller;
	/**
	 * Set once the settings screen reports a change, so back returns 31 instead of a plain finish.
	 */
	boolean changed;
	String action;

	@Override
	public void onResult(Object o) {
		// Controller callback; the result is cast to UserBean and redrawn through showUserInfo.
		this.setUser((UserBean) o);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_participate_dynamic_list);
		// Injection must come before initView, which uses listView and sendMessage.
		ButterKnife.inject(this);
		this.initTitleBar();
		// initData runs first because initView needs the controller and user it sets up.
		initData();
		initView();
		controller.loadProfile(this.user.getId());
	}

	private void initData() {
		this.action = getIntent().getAction();
		circleList = new ArrayList<CircleBean>();
		controller = new SomePeopleDetailController(this, dataManager);
		controller.setListener(this);
		user = (UserBean) this.getIntent().getExtras().get("user");
	}

	private void initView() {
		titleBar.setText(R.string.detail_information);
		titleComplete.setText(R.string.setting);
		// The header is added before setAdapter, which older ListView versions require.
		initHeaderView();
		adapter = new CircleFriendDetailAdapter(this, circleList, dataManager);
		adapter.setCircleListener(this);
		listView.setAdapter(adapter);
		showUserInfo(this.user);
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A changed friendship or setting is reported with 31; otherwise the screen just
				// closes.
				if (changed) {
					finishWithResult(31);
				} else
					AppUtil.finishActivity(getSelf());
			}
		});
		titleComplete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("user", user);
				openActivity(SomePeopleSettingActivity.class, bundle, true);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// Position 0 is the header, so only feed rows react, and not when the screen was
				// started with action "circle".
				if (position >= 1 && (action == null || !action.equals("circle"))) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("user", user);
					openActivity(CircleListActivity.class, bundle, true);
				}
			}
		});
		sendMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String send = sendMessage.getText().toString();
				Bundle bundle = new Bundle();
				// The mode comes from the button text that showUserInfo set: send_message means
				// not yet friends, so a friend request opens; any other text opens the chat.
				if (send.equals(getString(R.string.send_message))) {
					bundle.putParcelable("user", user);
					openActivity(ApplyFriendActivity.class, bundle, false);
				} else {
					Intent intent = new Intent(getSelf(), ChatActivity.class);
					intent.putExtra("userId", user.getId());
					intent.putExtra("isFriend", user.getExt() != null
							&& user.getExt().getIsFriend().equals("true"));
					// The chat gets both users, logged-in user first.
					intent.putParcelableArrayListExtra("user", getChatUsers());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Returns a two-element list: [logged-in user, viewed user].
	 */
	final ArrayList<UserBean> getChatUsers() {
		ArrayList<UserBean> users = new ArrayList<UserBean>();
		UserBean loggedUser = UserUtil.loadUser(dataManager);
		users.add(loggedUser);
		users.add(user);
		return users;
	}

	private void initHeaderView() {

		// Inflated with no parent because addHeaderView attaches it to the list.
		View headerView = View
				.inflate(this, R.layout.activity_some_people_detail, null);
		avatarView = (SimpleDraweeView) headerView
				.findViewById(R.id.somePeopleImage);
		nickName = (TextView) headerView.findViewById(R.id.nickName);
		sex = (TextView) headerView.findViewById(R.id.sex);
		hobby = (TextView) headerView.findViewById(R.id.hobby);
		participateDynamic = (TextView) headerView
				.findViewById(R.id.participateDynamic);
		signature = (TextView) headerView
				.findViewById(R.id.individualitySignature);
		listView.addHeaderView(headerView);

		avatarView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the viewer only when there is an avatar, as a one-picture list at index 0,
				// after recording where the avatar sits on screen.
				if (!ImageUtil.isEmpty(user.getAvatar())) {
					ArrayList<Picture> pictures = new ArrayList<Picture>();
					pictures.add(user.getAvatar());
					fillPictureLocation(pictures, 0, (SimpleDraweeView) v);
					openPhotoView(pictures, (ImageView) v, 0);

				}
			}
		});
	}

	private void showUserInfo(UserBean user) {
		// A null user leaves the header as it was.
		if (user != null) {
			String name = emptyIfNull(user.getRemarkName());
			nickName.setText(getString(R.string.find_nickname, name));
			hobby.setText(getString(R.string.hobby, emptyIfNull(user.getHobby())));
			signature.setText(getString(R.string.individuality_signature,
					emptyIfNull(user.getPersonalSign())));
			if (user.getGender() != null && user.getGender().equals("MALE")) {
				dataManager.setLeftDrawable(sex, R.mipmap.man_d);
			} else if (user.getGender() != null
					&& user.getGender().equals("FEMALE")) {
				dataManager.setLeftDrawable(sex, R.mipmap.woman_d);
			} else {
				// Any gender other than "MALE" or "FEMALE", including none, passes 0 instead of an
				// icon.
				dataManager.setLeftDrawable(sex, 0);
			}

			if (user.getExt() != null && user.getExt().getIsFriend().equals("true")) {
				sendMessage.setText(R.string.send_chat);
				titleComplete.setVisibility(View.VISIBLE);
			} else {
				// A non-friend whose id matches the stored "id" preference is the logged-in user,
				// so both the settings and message buttons are hidden.
				if (user.getId().equals(dataManager.getPreference("id"))) {
					titleComplete.setVisibility(View.GONE);
					sendMessage.setVisibility(View.GONE);
				} else {
					sendMessage.setText(R.string.send_message);
					titleComplete.setVisibility(View.GONE);
				}
			}

			if (user.getExt() != null && user.getExt().getSportsFeed() != null) {
				// The list is cleared before adding, so each reload shows at most the one feed
				// item instead of stacking copies.
				circleList.clear();
				circleList.add(user.getExt().getSportsFeed()); // 自己动态
				adapter.setItems(circleList);
				participateDynamic.setVisibility(View.VISIBLE);
			} else {
				circleList.clear();
				adapter.setItems(circleList);
				participateDynamic.setVisibility(View.GONE);
			}
			ImageUrl.loadUrl(user.getAvatar(), avatarView,
					R.mipmap.act_default);
		}

	}

	/**
	 * Only picture clicks do anything here; comment, like, share, more and delete clicks are
	 * ignored.
	 */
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
	public void onPictureClick(ArrayList<Picture> pictures, View view, int position) {
		openPhotoView(pictures, (ImageView) view, position);
	}

	@Override
	public void onDeleteClick(int position) {

	}

	/**
	 * 打开图片预览界面
	 * @param pictures 图片
	 * @param imageView 要显示的图片View
	 * @param position position
	 */
	private void openPhotoView(ArrayList<Picture> pictures, ImageView imageView,
			int position) {
		Intent intent = new Intent(getSelf(), PhotoViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pictures", pictures);
		intent.putExtra("position", position);
		intent.putExtras(bundle);
		startActivity(intent);
		// Passing 0 for both animations switches off the default window transition.
		getSelf().overridePendingTransition(0, 0);

	}

	@Override
	protected void handleActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		// 32: friend deleted, 33: settings changed
		if (resultCode == 32) {
			changed = true;
			// A deleted friend closes this screen straight away, passing 31 on to the caller.
			finishWithResult(31);
		} else if (resultCode == 33) {
			changed = true;
			// Settings changed, so the profile is reloaded and redrawn through onResult.
			controller.loadProfile(user.getId());
		}
	}

	public void setUser(UserBean user) {
		this.user = user;
		showUserInfo(user);
	}

	/**
	 * Writes the view's window position and size into the picture at the given index. For example,
	 * a 120×120 avatar at window point (40, 200) gives locationX 40, locationY 200, width 120 and
	 * height 120.
	 */
	public void fillPictureLocation(ArrayList<Picture> pictures,
			int location, SimpleDraweeView imageView) {
		Picture picture = pictures.get(location);
		int[] loc = new int[2];
		imageView.getLocationInWindow(loc);
		picture.setLocationX(loc[0]);
		picture.setLocationY(loc[1]);
		picture.setWidth(imageView.getWidth());
		picture.setHeight(imageView.getHeight());

	}

}
