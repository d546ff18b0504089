/*
 * Lets the user pick friends to invite from a filterable, letter-indexed list and hands the
 * selection back to the caller. onCreate injects the views, then initData reads the caller's
 * extras and gives the preselected and excluded lists and the handler to ContactController, and
 * onRefresh builds the adapter and wires the listeners before requestFriends loads the list. When
 * the adapter reports a toggle through onExecute, a selection adds an avatar at once, and a
 * message delayed by 100 ms scrolls or removes avatars and refreshes the count on the confirm
 * button in handleMessage2. Confirm finishes with the selected users under "friends".
 */
package com.app.sportsocial.ui.invite;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.invite.InviteFriendAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.home.controller.ContactController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.UserLayout;
import com.app.sportsocial.widget.sidebar.SideBar;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity implements Const, ExecutionListener {

    protected ContactController contactController;

    protected InviteFriendAdapter friendAdapter;

    /**
     * Avatar view shown in imageLayout for each selected user, so a deselection can find and
     * remove it; lookups depend on UserBean's equals and hashCode.
     */
    private HashMap<UserBean, View> userViews;
    private ArrayList<UserBean> friends; //被邀请的好友
    private ArrayList<UserBean> ignores; //需要过滤掉的好友

    /**
     * Read from the "invite" extra and passed back unchanged as the second argument of
     * finishWithExtras on confirm.
     */
    int inviteType;
    EditText filterEdit;
    protected RefreshListView listView;
    TextView dialogText;
    SideBar sideBar;
    LinearLayout imageLayout;
    HorizontalScrollView userScrollView;
    Button confirmButton;
    protected RelativeLayout userContainer;

    /**
     * Adapter index from the most recent onExecute call.
     */
    private int currentIndex;
    /**
     * Identity tag set as obj on add messages only, so removeMessages(1, addToken) matches those
     * and leaves removal messages, whose obj is null, in the queue.
     */
    private final Object addToken = new Object();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Views must be bound before onRefresh uses them, and initData must run before onRefresh
        // because onRefresh relies on contactController.
        ButterKnife.inject(this);
        initTitleBar();
        initData();
        onRefresh();
        // The friend list is requested only once the adapter and the list have been wired up by
        // onRefresh.
        contactController.requestFriends(false);
    }

    /**
     * 初始化数据，读取必要参数
     */
    protected void initData(){
        contactController = new ContactController(this, dataManager);
        userViews = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        // With no extras, friends and ignores stay null and reach the controller and the adapter
        // as null.
        if (bundle != null){
            inviteType = bundle.getInt("invite");
            // Unchecked casts: a different type stored under these keys throws ClassCastException
            // here.
            friends = (ArrayList<UserBean>)bundle.get("friends");
            ignores = (ArrayList<UserBean>)bundle.get("ignores");
            removeSelfFromLists();
        }
        contactController.setSelectionLists(friends, ignores);
        contactController.setHandler(handler);
    }

    /**
     * 从ignores和friends中排除id为-1的UserBean
     */
    private void removeSelfFromLists() {
        // ArrayList.remove(Object) drops only the first element equal to this probe, so matching
        // relies on UserBean.equals, and a second bean with id "-1" would stay in the list.
        UserBean me = new UserBean();
        me.setId("-1");
        if (friends != null){
            friends.remove(me);
        }
        if (ignores != null){
            ignores.remove(me);
        }
    }

    protected void onRefresh(){
        titleBar.setText(R.string.invite_friend);
        titleComplete.setVisibility(View.GONE);
        // Alpha 70 of 255, about 27 percent black, behind the avatar strip.
        userContainer.setBackgroundColor(Color.argb(70,0,0,0));
        sideBar.setTextView(dialogText);
        initAdapter();
        contactController.setListAndAdapter(listView, friendAdapter);
        // Pull-to-refresh is turned off, and stopRefresh clears any refresh state the list may
        // show.
        listView.setPullRefreshEnable(false);
        contactController.stopRefresh();

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 按输入内容过滤好友列表
                contactController.filterFriends(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = friendAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no item starts with that letter; otherwise
                // the header count is added because ListView positions include header rows, so a
                // first "M" at adapter index 12 with one header selects row 13.
                if (position != -1) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts the header row, so subtracting one gives the adapter
                // index: the first friend row, position 1, arrives as 0. onListItemClick is empty
                // here and subclasses can override it.
                onListItemClick(position - 1);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtil.hideKeyboard(getSelf());
                // Returning false leaves the touch unconsumed, so after the keyboard is hidden the
                // list still scrolls and gets clicks.
                return false;
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.onBackClicked(getSelf());
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With at least one selected user the list is returned under "friends"; when the
                // selection is null or empty a toast asks the user to pick someone and the screen
                // stays open.
                if (friendAdapter.getSelectedUsers() != null && friendAdapter.getSelectedUsers().size() != 0){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("friends", friendAdapter.getSelectedUsers());
                    finishWithExtras(bundle, inviteType);
                } else {
                    dataManager.showToast(R.string.please_invite_friend);
                }

            }
        });
    }

    protected void initAdapter(){
        friendAdapter = new InviteFriendAdapter(this, contactController.getFriends(), dataManager);
        // Preselects the users passed in the "friends" extra, which is null when there were no
        // extras.
        friendAdapter.setSelectedUsers(friends);
        // Lets the adapter's selection toggles reach onExecute.
        friendAdapter.setExecutionListener(this);
        listView.setAdapter(friendAdapter);
    }

    /**
     * 列表项点击
     */
    public void onListItemClick(int position){}



    /**
     * 创建用户图像控件
     */
    private View createUserView(UserBean userBean){
        UserLayout userLayout = new UserLayout(getSelf());
        userLayout.setUser(dataManager, userBean);
        return userLayout;
    }

    /**
     * 增加用户图像
     */
    private void addUserView(UserBean userBean){
        View userView = createUserView(userBean);
        imageLayout.addView(userView);
        userViews.put(userBean, userView);
    }

    @Override
    public void onExecute(String selected){
        // Expects "index,flag": "3,true" selects adapter row 3 and "3,false" deselects it. Fewer
        // than two parts is ignored, a non-numeric index throws NumberFormatException, and any
        // flag other than "true", ignoring case, counts as a removal.
        String[] datas = selected.split(",");
        if (datas.length < 2) return;
        currentIndex = Integer.parseInt(datas[0]);
        int add;
        if (Boolean.parseBoolean(datas[1])){
            //增加
            add = 1;
            // For an add, the avatar is created and mapped right away; only the scroll waits for
            // the delayed message.
            View userView = createUserView(friendAdapter.getUsers().get(currentIndex));
            imageLayout.addView(userView);
            userViews.put(friendAdapter.getUsers().get(currentIndex), userView);
        } else {
            add = 0;
        }
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = add;
        message.arg2 = currentIndex;
        // Removal messages carry no token, so removeMessages(1, addToken) never cancels them.
        if (add == 1) message.obj = addToken;
        // Handled 100 ms later; the index travels with the message.
        handler.sendMessageDelayed(message, 100);
    }

    @Override
    protected void handleMessage2(Message msg){
        super.handleMessage2(msg);
        if (msg.what == 1){
            if (msg.arg1 == 1){
                // Scrolls the avatar strip right so the newly appended avatar comes into view.
                userScrollView.arrowScroll(View.FOCUS_RIGHT);
            } else {
                // arg2 is the adapter index captured when the message was sent, and the user is
                // looked up again at that index when the message is handled.
                View userView = userViews.get(friendAdapter.getUsers().get(msg.arg2));
                if (userView != null){
                    // Puts the avatar's left edge 100 px in from the strip's start before removing
                    // it, e.g. a left of 400 scrolls to 300; a user with no avatar changes only
                    // the button text.
                    userScrollView.smoothScrollTo(userView.getLeft() - 100, 0);
                    imageLayout.removeView(userView);
                }
            }
            // The label is the confirm string followed by the adapter's selected count in
            // parentheses.
            confirmButton.setText(getString(R.string.confirm) + "(" + friendAdapter.getSelectedUsers().size() + ")");
            // Drops other queued what==1 add messages, so rapid taps collapse into this one
            // update; removals stay queued.
            handler.removeMessages(1, addToken);
        } else if (msg.what == 2){
            // A what==2 message carries a UserBean in obj and adds its avatar without scrolling.
            addUserView((UserBean)msg.obj);
        }
    }
}
