/*
 * Shows the phone's address book with a text filter and a letter side bar, and lets contacts be
 * opened, invited by SMS or sent to the apply screen. onCreate creates MyContactController, binds
 * the list, adapter and the activity's handler to it, then runs loadPhoneContacts on a new thread.
 * A message with what 1 carrying an ArrayList of ContactBean is passed to uploadContacts.
 * selectedPosition ties the SMS outcome callbacks and any activity result back to the row that was
 * tapped.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.contact.MyContactAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.MsgListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.contact.ContactBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.apply.ApplyFriendActivity;
import com.app.sportsocial.ui.contact.controller.MyContactController;
import com.app.sportsocial.ui.contact.listener.MyContactListener;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.MsgUtil;
import com.app.sportsocial.widget.sidebar.SideBar;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class MyContactActivity extends BaseActivity implements MsgListener, MyContactListener {
    MyContactAdapter adapter;
    MyContactController controller;
    /**
     * Row index of the last accept or reject tap; onRefresh, onConfirm and handleActivityResult
     * all read it, so it must be set before the SMS flow or the apply screen reports back.
     */
    private int selectedPosition;
    EditText        filterEdit;
    RefreshListView listView;
    TextView        dialogText;
    SideBar         sideBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);
        ButterKnife.inject(this);
        initTitleBar();
        initController();
        initViews();
        startContactSync();
    }

    private void initController() {
        controller = new MyContactController(this, dataManager);
        // The cast picks this activity's MyContactListener role, since the class also implements
        // MsgListener.
        controller.setListener((MyContactListener) this);
    }

    private void initViews() {
        titleBar.setText(R.string.mobile_contact);
        sideBar.setTextView(dialogText);
        adapter = new MyContactAdapter(getSelf(), controller.getContacts(), dataManager);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // The controller gets the list, adapter and handler here, before startContactSync runs in
        // onCreate.
        controller.initViews(listView, adapter, handler);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.closeActivity(getSelf());
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard; returning false lets the list still
                // scroll and handle clicks.
                AppUtil.hideSoftInput(getSelf());
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表头部占一个位置
                ContactBean contact = adapter.getContactList().get(position-1);
                // With one header row, list position 3 reads contact index 2; only member contacts
                // open the profile screen, and taps on other rows do nothing.
                if (contact.isMember()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user", contact.getMember());
                    openActivity(SomePeopleDetailActivity.class, bundle, false);

                }
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 leaves the list where it is; otherwise the header count is added,
                // so a first match at adapter index 5 with one header selects list row 6.
                if (position != -1) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }

            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every keystroke with the text lower-cased; clearing the box
                // passes an empty string.
                controller.filterContacts(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 开启手机通讯录同步线程
     */
    private void startContactSync() {
        // loadPhoneContacts runs on a plain new thread, so reading the address book does not block
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                controller.loadPhoneContacts(getSelf());
            }
        }.start();
    }

    /*
    * 接收联系人消息
    * **/
    @Override
    protected void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // Only what == 1 is handled; obj is expected to hold an ArrayList of ContactBean, which is
        // passed on for upload.
        if (msg.what == 1) {
            ArrayList<ContactBean> phoneContacts = (ArrayList<ContactBean>) msg.obj;
            controller.uploadContacts(phoneContacts);
        }

    }

    @Override
    public void onAccept(int position, TextView apply) {
        // The row is remembered first, because the SMS outcome callbacks update whichever row
        // selectedPosition names.
        selectedPosition = position;
        shareInvite(adapter.getContactList().get(position));
    }

    @Override
    public void onReject(int position, TextView ignore) {
        selectedPosition = position;
        // A contact whose getMember() returns null gets no apply screen; a later result code 21
        // marks the row at selectedPosition as invited.
        UserBean item = adapter.getContactList().get(position).getMember();
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", item);
            openActivity(ApplyFriendActivity.class, bundle, true);
        }
    }

    /**
     * 发送邀请
     */
    private void shareInvite(ContactBean user) {


        // This activity is passed as the outcome listener, so onRefresh, onConfirm or onDismiss
        // report what happened to the SMS.
        MsgUtil.sendSms(getSelf(), "我正在使用<Go青春>订场，推荐你用一下", "http://www.baidu.com", user, this);
    }

    @Override
    public void onRefresh() {
        dataManager.showToast(R.string.send_success);
        // The selected contact is flagged invited, then setItems is given the same list so the row
        // redraws with its new state.
        adapter.getContactList().get(selectedPosition).getExt().setInvited(true);
        adapter.setItems(adapter.getContactList());
    }

    @Override
    public void onConfirm() {
        // The invitation text is filled in from a string resource and the stored username
        // preference, and sent to the phone number of the selected contact.
        String msg = getString(R.string.apply_invit_me, dataManager.getPreference("username"));
        controller.inviteFriend(adapter.getContactList().get(selectedPosition).getContactPhoneNumber(), msg);

    }

    @Override
    public void onDismiss() {
        dataManager.showToast(R.string.send_failed);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Only result code 21 changes state, whatever the requestCode; it flags the same row as
        // onRefresh does.
        if (resultCode == 21) {
            adapter.getContactList().get(selectedPosition).getExt().setInvited(true);
            adapter.setItems(adapter.getContactList());
        }
    }

}
