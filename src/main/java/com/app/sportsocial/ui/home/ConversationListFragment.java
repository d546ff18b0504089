package com.app.sportsocial.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.conversation.EaseConversationAdapater;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.chat.ChatActivity;
import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.conversation.ConversationBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.home.controller.ConversationListController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.util.NetUtils;

import java.util.ArrayList;

/**
 * 聊天会话列表
 */
public class ConversationListFragment extends BaseFragment implements
        ArrayResultListener<UserBean> {

    /**
     * Set when the chat connection drops with -1023 or -1014; onSaveInstanceState saves it so a
     * recreated fragment skips its setup.
     */
    protected boolean conflict;

    EditText filterEdit;
    FrameLayout flErrorItem;
    RefreshListView sortListView;

    protected EaseConversationAdapater conversationAdapter;
    private View rootView;
    private TextView errorMsgView;
    private ImageView dashImage;

    ConversationListController controller;

    /**
     * Keeps one inflated root across view recreation; the title bar is only set up on the first
     * inflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
            initTitleBar(rootView);
        }
        // A view can have only one parent, so it is detached from the old container before being
        // returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinds the injected fields every time, because onDestroyView nulls them.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved conflict flag stops all setup, so controller stays null and no listeners are
        // registered; refreshConversations and loadConversations check for that null.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("isConflict", false)){
            return;
        }
        onRefresh();
        initListeners();
    }

    /**
     * Must run before initListeners, which uses the controller created here.
     */
    protected void onRefresh() {
        titleBar.setText(R.string.session);
        titleBack.setVisibility(View.GONE);

        dashImage = (ImageView) getActivity().findViewById(R.id.msgDash);

        controller = new ConversationListController(this, dataManager);
        controller.setResultListener(this);

        // Each call adds another error view to flErrorItem, so this should run once per view.
        View errorView = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        flErrorItem.addView(errorView);
        errorMsgView = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    }

    protected void initListeners() {
        registerForContextMenu(sortListView);
        // The adapter and the controller share the same conversation list, so the controller can
        // refresh the view itself.
        conversationAdapter = new EaseConversationAdapater(getActivity(), 0, controller.getConversations());
        sortListView.setAdapter(conversationAdapter);
        controller.setListAndAdapter(sortListView, conversationAdapter);

        // Removed again in onDestroy; registering it twice would deliver every connection event
        // twice.
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The filter text is lower-cased before matching.
                controller.filterConversations(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sortListView.setOnTouchListener(new View.OnTouchListener() {      // 点击列表，隐藏键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtil.hideKeyboard(getActivity());
                // Returns false so the list still scrolls and handles item clicks.
                return false;
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the adapter index, so position 0 would read
                // index -1.
                ConversationBean bean = conversationAdapter.getConversations().get(position - 1);
                EMConversation conversation = bean.getConversation();
                final String userId = conversation.getUserName();
                // 判断是不是自己
                if (userId.equals(EMChatManager.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    Intent msgIntent = new Intent(getActivity(), ChatActivity.class);
                    // chatType is 1 for a single chat, 2 for a group and 3 for a chat room.
                    if (conversation.isGroup()) {
                        // 群聊
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // 聊天室
                            msgIntent.putExtra("chatType", 3);
                        } else {
                            msgIntent.putExtra("chatType", 2);
                        }

                    } else {
                        // 单聊
                        msgIntent.putExtra("chatType", 1);
                    }
                    msgIntent.putExtra("userId", userId);
                    // Boolean.parseBoolean gives true only for "true" in any case, so a null or
                    // other value reads as not a friend.
                    msgIntent.putExtra("isFriend", bean.getUserBean() != null
                            ? Boolean.parseBoolean(bean.getUserBean().getExt().getIsFriend()) : false);
                    // Request code 1 marks results that come back from the chat screen.
                    startActivityForResult(msgIntent, 1);
                }

            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only the delete_conversation item also removes the messages; any other item still
        // removes the conversation but keeps its messages.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = true;
        }
        // Same one-off as the item click: menu position minus one gives the adapter index.
        EMConversation tobeDeleteCons = conversationAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position-1).getConversation();
        // 删除此会话
        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
        refreshConversations();
        // 更新消息未读数
        ((TabActivity) getActivity()).getUnreadCount();

        if (!deleteMessage) {
            return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResult(ArrayList<UserBean> beanList) {

    }

    /**
     * No views are touched here; events go through the handler, and handleMessage updates the UI.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // These two codes only set the conflict flag and show no error bar; any other code
            // shows it.
            if(error == -1023 || error == -1014){
                conflict = true;
            }else{
                dataManager.sendMessage(handler, 0);
            }
        }

        @Override
        public void onConnected() {
            dataManager.sendMessage(handler, 1);
        }
    };

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 0 shows the error bar, 1 hides it, and 2 redraws the conversation list.
        switch (msg.what) {
            case 0:
                showErrorItem();
                break;
            case 1:
                hideErrorItem();
                break;
            case 2:
                conversationAdapter.notifyDataSetChanged();
                break;
        }
    }

    protected void hideErrorItem() {
        flErrorItem.setVisibility(View.GONE);
    }

    protected void showErrorItem() {
        flErrorItem.setVisibility(View.VISIBLE);
        // The message tells apart "no network at all" from "network up but chat server
        // unreachable".
        if (NetUtils.hasNetwork(getActivity())) {
            errorMsgView.setText(R.string.can_not_connect_chat_server_connection);
        }else{
            errorMsgView.setText(R.string.the_current_network);
        }
    }

    public void refreshConversations(){
        if (controller != null) {
            controller.reloadAll();
        }
    }

    public void loadConversations() {
        if (controller != null) {
            controller.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the setup skipped for a saved conflict there is no dot or adapter to update.
        if (controller == null) {
            return;
        }
        if (getUnreadCount() > 0) {
            dashImage.setVisibility(View.VISIBLE);
        } else {
            dashImage.setVisibility(View.GONE);
        }
        dataManager.sendMessage(handler, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addConnectionListener in initListeners.
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        EaseHelper.getInstance().setUsers(null);
        EaseHelper.getInstance().setGroups(null);
    }
    


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is only written when true; a missing key reads back as false in
        // onActivityCreated.
        if(conflict){
            outState.putBoolean("isConflict", true);
        }
    }

    /**
     * 获取未读条数（不含聊天室）
     */
    public int getUnreadCount() {
        // Example: 10 unread in total, of which 3 are in chat rooms, gives 7.
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
        for(EMConversation conversation:EMChatManager.getInstance().getAllConversations().values()){
            if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal-chatroomUnreadMsgCount;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; rootView is kept and rebound in the next onCreateView.
        ButterKnife.reset(this);
    }
}
