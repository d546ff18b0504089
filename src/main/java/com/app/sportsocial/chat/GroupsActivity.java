/*
 * Shows the user's group chats in a pull-to-refresh list, with a header row that starts group
 * creation and a text box that filters the list. onCreate builds a GroupController before
 * initViews, because the adapter takes its data from the controller and the list is bound to it.
 * refreshList then asks the controller to reload local group ids. The same reload runs on five of
 * the eight events of a GroupListener registered with the chat SDK's group manager, and when a
 * started activity returns code 21 or 71. onDestroy removes the listener.
 */
package com.app.sportsocial.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.chat.controller.GroupController;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.GroupChangeListener;

/**
 * 群聊列表
 */
public class GroupsActivity extends BaseActivity {
    private RelativeLayout groupHeader;
    private EditText filterEdit;
    private RefreshListView listView;
    GroupAdapter adapter;
    GroupController controller;
    private GroupListener groupListener;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_groups);
        initTitleBar();
        // onRefresh only creates the controller, so it must run before initViews, which reads
        // controller.getGroups() and calls bindListView; reversing the two calls would dereference
        // a null controller.
        onRefresh();
        initViews();
        refreshList();
    }

    private void onRefresh() {
        controller = new GroupController(this, dataManager);
    }

    private void initViews() {
        titleBar.setText(R.string.group_chat);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        listView = (RefreshListView) findViewById(R.id.list);
        filterEdit = (EditText) findViewById(R.id.filter_edit);
        initHeaderView();
        // The adapter is built on the list the controller returns, and bindListView then hands
        // both the view and this adapter to the controller.
        adapter = new GroupAdapter(this, 1, controller.getGroups());
        listView.setAdapter(adapter);
        controller.bindListView(listView, adapter);
        // 注册群聊状态监听
        groupListener = new GroupListener(this);
        // The SDK's singleton group manager keeps this listener, and through it this activity,
        // until onDestroy removes it.
        EMGroupManager.getInstance().addGroupChangeListener(groupListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are treated as headers, one being the creation row
                // added in initHeaderView, so group rows start at 2; for example position 3 opens
                // adapter.getGroups().get(1), and positions 0 and 1 do nothing here.
                if (position >= 2) {
                    Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                    // chatType 2 and the group's Huanxin id under "userId" tell ChatActivity which
                    // conversation to open; request code 0 is not checked in handleActivityResult.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", adapter.getGroups().get(position - 2).getHuanxinGroupId());
                    startActivityForResult(intent, 0);
                }
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the keyboard when the window's soft input mode is not
                // set to hidden and some view has focus. Returning false lets the list still
                // scroll and receive item clicks.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        // 搜索过滤
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lower-cased before it reaches the controller, so "FOOT" and "foot"
                // filter the same way.
                GroupsActivity.this.controller.filterGroups(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.goBack(getSelf());
            }
        });
    }

    private void initHeaderView() {
        // Inflated with no parent so that addHeaderView can attach it to the list.
        View view = LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_header_group, null);
        groupHeader = (RelativeLayout) view.findViewById(R.id.rl_group);
        listView.addHeaderView(view);
        groupHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is not checked. The list reloads only if NewGroupActivity's
                // result code is 21 or 71.
                startActivityForResult(new Intent(GroupsActivity.this, NewGroupActivity.class), 1);
            }
        });
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Both result codes trigger the same reload, and any other result code leaves the list as
        // it is.
        if (resultCode == 21) {
            refreshList();
        } else if (resultCode == 71) {
            refreshList();
        }
    }

    /**
     * Package-visible so the nested GroupListener can call it. Loading is fully delegated to the
     * controller, which owns the shared group list.
     */
    final void refreshList() {
        controller.loadLocalGroupIds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销群聊状态监听
        if (groupListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }
    }

    /**
     * 群聊状态监听
     */
    static class GroupListener implements GroupChangeListener {
        /**
         * The class is static and holds this explicit reference, so it captures no implicit outer
         * instance; the reference lives as long as the SDK keeps the listener.
         */
        final GroupsActivity activity;

        GroupListener(GroupsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            Log.i("log", "当前用户被管理员移除出群聊");
            activity.refreshList();
        }

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            Log.i("log", "收到加入群聊的邀请");
            activity.refreshList();
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
            // Only logged; the list is not reloaded for declined invitations, received
            // applications or declined applications.
            Log.i("log", "群聊邀请被拒绝");
        }

        @Override
        public void onInvitationAccpted(String groupId, String inviter, String reason) {
            Log.i("log", "群聊邀请被接受");
            activity.refreshList();
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            //群被解散
            Log.i("log", "群聊被创建者解散");
            activity.refreshList();
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
            Log.i("log", "收到加群申请");
        }

        @Override
        public void onApplicationAccept(String groupId, String applicant, String accepter) {
            Log.i("log", "加群申请被同意");
            activity.refreshList();
        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
            Log.i("log", "加群申请被拒绝");
        }
    }
}
