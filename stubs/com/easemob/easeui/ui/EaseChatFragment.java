// Stand-in for the chat SDK's UI kit EaseChatFragment, in its plainest form: a conversation's messages and a box to send text.
package com.easemob.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;

/**
 * Arguments: "userId" (user or group id) and "chatType" (1 single, the default; 2 group; 3 chat
 * room).
 */
public class EaseChatFragment extends Fragment {
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    protected ListView listView;
    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments().getString("userId");
        chatType = getArguments().getInt("chatType", 1);
        loadConversation();
        Context context = getActivity();
        // The view is built here from plain widgets, with no title bar, voice input, emoji or
        // extend menu, unlike the kit's EaseChatFragment, which inflates its own layout holding
        // those parts.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        final EditText inputEdit = new EditText(context);
        inputBar.addView(inputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("Send");
        inputBar.addView(sendButton);
        root.addView(inputBar);

        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            onMessageLongClick(adapter.getItem(position));
            return true;
        });
        sendButton.setOnClickListener(v -> {
            String text = inputEdit.getText().toString();
            if (text.trim().length() > 0) {
                sendTextMessage(text);
                inputEdit.setText("");
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdapter();
    }

    /** Takes in newly received messages, marks them read and redraws the list. */
    public void updateAdapter() {
        if (adapter == null) {
            return;
        }
        loadConversation();
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    /** Back key: leaves the chat. */
    public void toBack() {
        getActivity().finish();
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMChatManager.getInstance().sendMessage(message);
        updateAdapter();
    }

    /** Called when a message is long-pressed; a subclass may offer copy, delete or forward. */
    protected void onMessageLongClick(EMMessage message) {
    }

    private void loadConversation() {
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);
    }

    /** One line a message: the sender's name and the text; sent messages on the right. */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversation.getMsgCount();
        }

        @Override
        public EMMessage getItem(int position) {
            return conversation.getAllMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(getActivity());
            EMMessage message = getItem(position);
            EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
            String name = user != null && user.getNick() != null ? user.getNick() : message.getFrom();
            view.setText(name + ": ");
            view.append(EaseSmileUtils.getSmiledText(getActivity(), EaseCommonUtils.getMessageDigest(message, getActivity())));
            if (message.status == EMMessage.Status.FAIL) {
                view.append(" (!)");
            }
            view.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            return view;
        }
    }
}
