/*
 * Lists friend invitations with row actions, and links to SomePeopleActivity, MyContactActivity
 * and a scan screen. onCreate creates NewFriendController, gives it the list and adapter, then
 * calls loadInvites(1, false). Each row action stores selectedPosition before acting, and the
 * listener callbacks onRefresh and onLoadMore then set that invite's status to ADDED or IGNORED,
 * redraw the list and lower the cached contact count. Once an invite has been added, friendAdded
 * makes Back finish with result 31.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.contact.NewFriendAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.model.user.UserInviteBean;
import com.app.sportsocial.ui.apply.ApplyFriendActivity;
import com.app.sportsocial.ui.contact.controller.NewFriendController;
import com.app.sportsocial.ui.contact.listener.NewFriendListener;
import com.app.sportsocial.ui.people.SomePeopleActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.zxing.scan.MipcaActivityCapture;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

public class NewFriendActivity extends BaseActivity implements NewFriendListener {
    /**
     * Set to true in onRefresh and never reset here; after that, Back finishes with result 31
     * instead of just closing.
     */
    boolean friendAdded;
    NewFriendAdapter adapter;
    private NewFriendController controller;
    /**
     * Row of the last accept, reject or ignore tap; onRefresh, onLoadMore and result code 21 all
     * change the invite at this index.
     */
    private int               selectedPosition;
    TextView        friendContactText;
    TextView        friendMemberText;
    RefreshListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ButterKnife.inject(this);
        initTitleBar();
        initController();
        initViews();
        controller.loadInvites(1, false);
    }

    private void initController() {
        controller = new NewFriendController(this, dataManager);
        controller.setListener(this);
    }

    private void initViews() {
        titleBar.setText(R.string.new_friend);
        // The title bar's complete button shows an add icon and opens the scan screen set up
        // below.
        dataManager.setRightDrawable(titleComplete, R.mipmap.add);
        adapter = new NewFriendAdapter(getSelf(), controller.getInvites(), dataManager);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        controller.initViews(listView, adapter);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendAdded) {
                    finishWithResult(31);
                } else {
                    AppUtil.closeActivity(getSelf());
                }
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtil.hideSoftInput(getSelf());
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position 1 is invite index 0; that invite's user is passed under the key
                // user to the detail screen.
                Bundle bundle = new Bundle();
                // 列表头部占一个位置
                bundle.putParcelable("user", adapter.getInviteList().get(position-1).getUser());
                openActivity(SomePeopleDetailActivity.class, bundle, false);
            }
        });
        friendMemberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SomePeopleActivity.class, false);
            }
        });
        friendContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyContactActivity.class, false);
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getSelf(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 101 is the one matched in handleActivityResult to read the scan
                // result.
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // A cancelled scan opens nothing. The scanned text under "result" becomes the id of
                // an otherwise empty UserBean.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    Bundle bundle1 = new Bundle();
                    UserBean user = new UserBean();
                    user.setId(bundle.getString("result"));
                    bundle1.putParcelable("user", user);
                    openActivity(SomePeopleDetailActivity.class, bundle1, false);
                }
        }
        // This check sits after the switch, so it applies to any request code; result 21 sets the
        // selected invite to WAITING and also lowers the cached count.
        if (resultCode == 21) {
            adapter.getInviteList().get(selectedPosition).setNotificationStatus("WAITING");
            adapter.setItems(adapter.getInviteList());
            updateContactCount();
        }
    }


    @Override
    public void onAccept(int position, TextView apply) {
        selectedPosition = position;
        UserInviteBean invite = adapter.getInviteList().get(position);
        // Accept only asks the controller; the row changes later, in onRefresh.
        controller.acceptInvite(invite.getId());
    }

    @Override
    public void onReject(int position, TextView ignore) {
        selectedPosition = position;
        UserInviteBean invite = adapter.getInviteList().get(position);
        // onReject calls ignoreInvite, and the row becomes IGNORED in onLoadMore.
        controller.ignoreInvite(invite.getId());
    }

    @Override
    public void onIgnore(int position, TextView ignore) {
        selectedPosition = position;
        UserInviteBean inviteBean = adapter.getInviteList().get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", inviteBean.getUser());
        // onIgnore opens ApplyFriendActivity for the invite's user; a result code 21 afterwards
        // sets that row to WAITING.
        openActivity(ApplyFriendActivity.class, bundle, true);
    }

    @Override
    public void onRefresh() {
        dataManager.showToast(R.string.add_friend_success);
        // onRefresh reports a successful add: the row becomes ADDED, and friendAdded changes what
        // Back returns.
        adapter.getInviteList().get(selectedPosition).setNotificationStatus("ADDED");
        adapter.setItems(adapter.getInviteList());
        friendAdded = true;
        updateContactCount();
    }

    @Override
    public void onLoadMore() {
        // onLoadMore does not load a page here; it reports a successful ignore and marks the
        // selected row IGNORED.
        dataManager.showToast(R.string.ignored_friend_success);
        adapter.getInviteList().get(selectedPosition).setNotificationStatus("IGNORED");
        adapter.setItems(adapter.getInviteList());
        updateContactCount();
    }

    /**
     * [更新缓存中的联系人数]
     */

    private void updateContactCount() {
        // contactCount is stored as a string; a null or empty value is left alone, otherwise it
        // drops by one, so "5" becomes "4", and a non-numeric value makes parseInt throw
        // NumberFormatException.
        String count = dataManager.getPreference("contactCount");
        if (!TextUtils.isEmpty(count)) {
            String newCount = (Integer.parseInt(count) - 1) + "";
            HashMap<String, String> map = new HashMap<>();
            map.put("contactCount", newCount);
            // saveAll gets a one-entry map holding only the new count.
            dataManager.saveAll(map);
        }
    }

}
