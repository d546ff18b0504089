/*
 * Checks the Messages tab of TabActivity against conversations built in the chat library by
 * signing in as each sender in turn. Every test ends signed in as Ann. The list loads its rows
 * asynchronously, so they are read through describe after polling. The tests cover order, unread
 * counts, filtering, opening a chat, deleting through the context menu, and reloading when a group
 * conversation first appears.
 */
package com.app.sportsocial.chat;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.ui.home.ConversationListFragment;
import com.app.sportsocial.ui.home.TabActivity;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationListFragmentTest extends ChatTestCase {

    /** The tabs with the Messages tab shown. */
    private TabActivity messagesTab() {
        // Starts the tabs with an empty intent and taps the Messages tab so that the conversation
        // list shows.
        TabActivity tab = start(TabActivity.class, new Intent());
        tab.findViewById(R.id.msgLayout).performClick();
        return tab;
    }

    private ListView waitForRows(final TabActivity tab, final String row) {
        waitFor(new Condition() {
            public boolean holds() {
                // Polls until the given bracketed text, such as "[Bob]", appears among the
                // rendered rows.
                return shown(tab.findViewById(R.id.sortListView)).contains(row);
            }
        });
        return (ListView) tab.findViewById(R.id.sortListView);
    }

    @Test
    public void conversationsShowNewestFirstFilterAndOpenTheChat() {
        User bob = chatUser("Bob");
        User cara = chatUser("Cara");
        // Ann signs in last, so she is this phone's user for the rest of the test.
        User ann = chatUser("Ann");
        Store.ChatGroup group = group("Runners", cara, ann);
        sendFrom(bob, ann.id, false, "hi from Bob", ann);
        sendFrom(cara, group.huanxinGroupId, true, "run at 7?", ann);
        TabActivity tab = messagesTab();
        ListView list = waitForRows(tab, "[Bob]");
        String rows = shown(list);
        // Cara's group message is sent after Bob's, so the newest-first order puts Runners above
        // Bob.
        assertTrue(rows, rows.indexOf("[Runners]") < rows.indexOf("[Bob]"));
        assertTrue(rows, rows.contains("[run at 7?]") && rows.contains("[hi from Bob]"));
        // One unread message in each of the two conversations gives 2, and that also makes the
        // tab's dash visible.
        assertEquals(2, tab.getUnreadCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.msgDash).getVisibility());

        ((EditText) tab.findViewById(R.id.filter_edit)).setText("Bob");
        // Filtering on "Bob" leaves only Bob's row. Clicking list position 1 then opens his chat
        // with type 1, the one-to-one type.
        assertTrue(!shown(list).contains("Runners") && shown(list).contains("[Bob]"));
        list.performItemClick(null, 1, 0);
        Intent chat = shadowOf(tab).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.id, chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void aLongPressDeletesAConversation() {
        User bob = chatUser("Bob");
        User ann = chatUser("Ann");
        sendFrom(bob, ann.id, false, "hi from Bob", ann);
        TabActivity tab = messagesTab();
        final ListView list = waitForRows(tab, "[Bob]");
        ConversationListFragment fragment = null;
        for (Object f : tab.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof ConversationListFragment ? (ConversationListFragment) f : fragment;
        }
        // Feeds the fragment a delete item whose menu info points at list position 1, which is
        // Bob's row here, as a long press would.
        fragment.onContextItemSelected(new RoboMenuItem(R.id.delete_conversation) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 0);
            }
        });
        // The conversation leaves the library at once, while the row and the dash update later.
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(bob.id));
        waitFor(new Condition() {
            public boolean holds() {
                return !shown(list).contains("[Bob]");
            }
        });
        assertEquals(View.GONE, tab.findViewById(R.id.msgDash).getVisibility());
    }

    @Test
    public void aFirstGroupConversationIsLookedUpNotDeleted() {
        User bob = chatUser("Bob");
        User cara = chatUser("Cara");
        User ann = chatUser("Ann");
        Store.ChatGroup group = group("Runners", cara, ann);
        sendFrom(bob, ann.id, false, "hi from Bob", ann);
        // Ann messages "admin" from her own account, which adds an admin conversation before the
        // list first loads.
        sendFrom(ann, "admin", false, "to admin", ann);
        TabActivity tab = messagesTab();
        waitForRows(tab, "[Bob]");

        // The group conversation appears only after the list has loaded, so the fragment is
        // reloaded by hand. Both it and the admin conversation must still be in the library
        // afterwards.
        sendFrom(cara, group.huanxinGroupId, true, "run at 7?", ann);
        ((ConversationListFragment) tab.getSupportFragmentManager().getFragments().get(1)).loadConversations();
        waitForRows(tab, "[Runners]");
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey(group.huanxinGroupId));
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("admin"));
    }
}
