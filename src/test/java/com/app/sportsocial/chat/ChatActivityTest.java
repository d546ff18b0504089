/*
 * Drives ChatActivity with users signed in to the chat library. It covers a one-to-one chat opened
 * as from a profile, a group chat whose members load from the server, and deleting a message
 * through the long-press menu. The other side's messages are sent by briefly signing in as that
 * user, so the screen's adapter is refreshed before the test reads it.
 */
package com.app.sportsocial.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.utils.EaseUserUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends ChatTestCase {

    /** As the profile screen opens it: the peer's id, not a friend, and both users' names. */
    private ChatActivity chatWith(User me, User them) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", them.id);
        intent.putExtra("isFriend", false);
        // The intent carries both users' beans, the phone's user first, and the title then reads
        // the peer's name (Bob here).
        intent.putExtra("user", new ArrayList<UserBean>(Arrays.asList(bean(me), bean(them))));
        return start(ChatActivity.class, intent);
    }

    @Test
    public void aTextReachesTheOtherUserAndTheReplyShows() {
        User bob = chatUser("Bob");
        User ann = chatUser("Ann");
        ChatActivity chat = chatWith(ann, bob);
        // The add-friend view shows because isFriend is false.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tvFriend).getVisibility());
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.titleBar)).getText().toString());

        send(chat.findViewById(R.id.container), "hello Bob");
        assertTrue(shown(chat.findViewById(R.id.container)).contains("[Ann: hello Bob]"));

        // Bob's reply reaches the library while the screen is open, so refreshAdapter runs before
        // the bubbles are read. Bob's bubble must follow Ann's.
        sendFrom(bob, ann.id, false, "hi Ann", ann);
        chat.refreshAdapter();
        String shown = shown(chat.findViewById(R.id.container));
        assertTrue(shown, shown.contains("[Ann: hello Bob] [Bob: hi Ann]"));
        chat.findViewById(R.id.titleBack).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aGroupChatLoadsItsMembersAndReachesThem() {
        final User bob = chatUser("Bob");
        User ann = chatUser("Ann");
        Store.ChatGroup group = group("Runners", ann, bob);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", group.huanxinGroupId);
        // Type 2 marks a group chat, with the group id in userId, and no friend view shows for it.
        intent.putExtra("chatType", 2);
        final ChatActivity chat = start(ChatActivity.class, intent);
        assertEquals(View.GONE, chat.findViewById(R.id.tvFriend).getVisibility());

        // The members arrive from the server asynchronously, so the test polls until Bob's user
        // info is known.
        waitFor(new Condition() {
            public boolean holds() {
                return EaseUserUtils.getUserInfo(bob.id) != null;
            }
        });
        assertEquals("Runners", ((TextView) chat.findViewById(R.id.titleBar)).getText().toString());
        sendFrom(bob, group.huanxinGroupId, true, "run at 7?", ann);
        chat.refreshAdapter();
        assertTrue(shown(chat.findViewById(R.id.container)).contains("[Bob: run at 7?]"));
        send(chat.findViewById(R.id.container), "yes");
        // Signing in as Bob shows Ann's "yes" as the last message of his copy of the group
        // conversation.
        EaseHelper.getInstance().login(bob.id);
        assertEquals("yes", EMChatManager.getInstance().getAllConversations()
                .get(group.huanxinGroupId).getLastMessage().getText());
    }

    @Test
    public void theMessageMenuDeletesAMessage() {
        User bob = chatUser("Bob");
        User ann = chatUser("Ann");
        ChatActivity chat = chatWith(ann, bob);
        send(chat.findViewById(R.id.container), "oops");
        ListView list = find(chat.findViewById(R.id.container), ListView.class);
        // A long press on row 0, the only message, opens the message menu as an activity.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);

        ContextMenuActivity menu = follow(chat, ContextMenuActivity.class);
        withText(menu.getWindow().getDecorView(), menu.getString(R.string.delete)).performClick();
        // Delete answers with result code 2, which the chat acts on once the result is handed
        // back.
        assertEquals(2, shadowOf(menu).getResultCode());
        returnResult(menu, chat);
        assertFalse(shown(chat.findViewById(R.id.container)).contains("oops"));
    }
}
