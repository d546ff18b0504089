/*
 * Hosts a ChatFragment for one conversation, reading the peer or group id, the chat type, a friend
 * flag and an optional user list from the launching intent's extras. When chatType is 2, a
 * GroupDetailController loads the group by that id and calls back onResult. onResult sets the
 * title to the group name, puts the returned members into the EaseHelper singleton and refreshes
 * the fragment's adapter. The user list is shared through EaseHelper, and onDestroy clears it only
 * when the intent supplied one. The back key and the title back button both hand control to the
 * fragment's toBack.
 */
package com.app.sportsocial.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.chat.controller.GroupDetailController;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.utils.EaseUserUtils;

import java.util.ArrayList;

public class ChatActivity extends BaseFragmentActivity implements
		ArrayResultListener<UserBean> {
	private TextView friendTip;
	// 可以直接new EaseChatFratFragment使用
	private EaseChatFragment chatFragment;
	private int chatType;
	private ArrayList<UserBean> users;
	private boolean friend;
	String userId;
	private GroupDetailController groupDetailController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		initBar();
		friendTip = (TextView) getTitleView().findViewById(R.id.tvFriend);
		// getExtras() must be non-null, or this and the following reads throw
		// NullPointerException.
		userId = getIntent().getExtras().getString("userId");
		chatType = getIntent().getExtras().getInt("chatType");
		friend = getIntent().getExtras().getBoolean("isFriend");
		// The tip shows only in a one-to-one chat with a non-friend: isFriend false with chatType
		// 1 shows it, while chatType 2 hides it whatever the flag.
		if (friend || chatType == 2) {
			friendTip.setVisibility(View.GONE);
		} else {
			friendTip.setVisibility(View.VISIBLE);
		}

		if (chatType == 2) {
			initGroupDetail();
		}

		// This is an unchecked cast, so the "user" extra must be an ArrayList of UserBean or
		// absent. When it is absent, users stays null and the shared list is left as it was.
		users = (ArrayList<UserBean>) getIntent().getExtras().get("user");
		// 传入参数
		if (users != null) {
			EaseHelper.getInstance().setUsers(users);
		}
		// The title names the other user as the chat list does; a group's name comes in onResult.
		if (chatType != 2) {
			EaseUser user = EaseUserUtils.getUserInfo(userId);
			titleBar.setText(user != null ? user.getNick() : userId);
		}
		chatFragment = new ChatFragment();
		// The fragment gets the same extras bundle, so it sees userId and chatType as well.
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment)
				.commit();

		friendTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatFragment.toBack();
			}
		});
	}

	private void initGroupDetail() {
		groupDetailController = new GroupDetailController(this, dataManager);
		groupDetailController.setListener(this);
		groupDetailController.loadGroup(userId);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// When the tip is shown, each start of the activity moves focus onto it.
		if (friendTip.getVisibility() == View.VISIBLE) {
			friendTip.setFocusableInTouchMode(true);
			friendTip.setFocusable(true);
			friendTip.requestFocus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only an activity started with a user list in its extras clears the shared list here.
		if (users != null) {
			EaseHelper.getInstance().setUsers((ArrayList<UserBean>) null);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 点击notification bar进入聊天页面，保证只有一个聊天页面
		String username = intent.getStringExtra("userId");
		// A null or missing "userId" fails equals, so that intent also finishes this screen and
		// restarts it.
		if (userId.equals(username)) {
			super.onNewIntent(intent);
		} else {
			finish();
			startActivity(intent);
		}

	}

	public void refreshAdapter() {
		chatFragment.updateAdapter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chatFragment.toBack();
			// super is skipped, so the activity's own back handling never runs; whether the screen
			// closes is left to toBack.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onResult(ArrayList<UserBean> result) {
		// This runs after loadGroup's result arrives, and the shared list is replaced before the
		// refresh so the adapter reads the new members.
		titleBar.setText(groupDetailController.getGroupBean().getGroupName());
		EaseHelper.getInstance().setUsers(result);
		refreshAdapter();
	}
}
