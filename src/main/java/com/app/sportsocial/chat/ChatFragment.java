/*
 * Adds two things to the kit's chat screen: a title-bar button that opens group details, and a
 * long-press menu on messages. A long press stores the message and opens ContextMenuActivity with
 * request code 1. The result code chosen there decides, in onActivityResult, whether the stored
 * message's text is copied or the message is removed. The details screen is opened with request
 * code 2; a 71 coming back is passed on to the hosting activity, which then closes.
 */
package com.app.sportsocial.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;

/**
 * 聊天页面: the kit's chat, with a long-press menu on messages (copy, delete) and, in a group
 * chat, the group's details from the title bar.
 */
public class ChatFragment extends EaseChatFragment {
    /**
     * The message last long-pressed, kept so the menu's result, which arrives later, can act on
     * it.
     */
    private EMMessage menuMessage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The details button is set up only when chatType is 2; other chats leave the title bar's
        // button as it was.
        if (chatType == 2) {
            TextView details = (TextView) getActivity().findViewById(R.id.titleComplete);
            details.setText(R.string.detail_information);
            details.setVisibility(View.VISIBLE);
            details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                    // The chat's user name is passed on as the group id.
                    intent.putExtra("groupId", toChatUsername);
                    // Request code 2 is what onActivityResult matches to recognise this screen's
                    // result.
                    startActivityForResult(intent, 2);
                }
            });
        }
    }

    @Override
    protected void onMessageLongClick(EMMessage message) {
        menuMessage = message;
        // The message also goes to the menu as an extra; request code 1 ties the answer back to
        // menuMessage.
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message), 1);
    }

    /** Menu results: 1 copy, 2 delete; the details screen returns 71 when the user left the group. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The kit's own result handling runs first, then the codes below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, menuMessage.getText()));
        } else if (requestCode == 1 && resultCode == 2) {
            // The message is removed by id from the conversation, and updateAdapter redraws the
            // list without it.
            conversation.removeMessage(menuMessage.getMsgId());
            updateAdapter();
        } else if (requestCode == 2 && resultCode == 71) {
            // Passing 71 on lets whatever opened the chat learn that the group was left.
            getActivity().setResult(71);
            getActivity().finish();
        }
    }
}
