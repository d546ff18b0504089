package com.app.sportsocial.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.sportsocial.ui.home.ConversationListFragment;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMChatManager;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationListFragmentTest extends ChatTestCase {

    /** Hosts the Messages tab as the tab screen does: its dot and the fragment. */
    public static class Host extends FragmentActivity {
        final ConversationListFragment fragment = new ConversationListFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            ImageView dash = new ImageView(this);
            dash.setId(R.id.msgDash);
            root.addView(dash);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            root.addView(container);
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }

    private void waitForRows(final Host host, final String rows) {
        waitFor(new Condition() {
            public boolean holds() {
                return shown(host.findViewById(R.id.sortListView)).contains(rows);
            }
        });
    }

    @Test
    public void conversationsShowNewestFirstFilterAndOpenTheChat() {
        User bob = chatUser("Bob");
        User cara = chatUser("Cara");
        User ann = chatUser("Ann");
        Store.ChatGroup group = group("Runners", cara, ann);
        sendFrom(bob, ann.id, false, "hi from Bob", ann);
        sendFrom(cara, group.huanxinGroupId, true, "run at 7?", ann);
        Host host = start(Host.class, new Intent());
        host.fragment.refreshConversations();
        waitForRows(host, "[Bob]");
        String rows = shown(host.findViewById(R.id.sortListView));
        assertTrue(rows, rows.indexOf("[Runners]") < rows.indexOf("[Bob]"));
        assertTrue(rows, rows.contains("[run at 7?]") && rows.contains("[hi from Bob]"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.msgDash).getVisibility());

        ((EditText) host.findViewById(R.id.filter_edit)).setText("Bob");
        ListView list = (ListView) host.findViewById(R.id.sortListView);
        assertTrue(!shown(list).contains("Runners") && shown(list).contains("[Bob]"));
        list.performItemClick(null, 1, 0);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.id, chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void aFirstGroupConversationIsLookedUpNotDeleted() {
        User bob = chatUser("Bob");
        User cara = chatUser("Cara");
        User ann = chatUser("Ann");
        Store.ChatGroup group = group("Runners", cara, ann);
        sendFrom(bob, ann.id, false, "hi from Bob", ann);
        sendFrom(ann, "admin", false, "to admin", ann);
        Host host = start(Host.class, new Intent());
        host.fragment.refreshConversations();
        waitForRows(host, "[Bob]");

        sendFrom(cara, group.huanxinGroupId, true, "run at 7?", ann);
        host.fragment.loadConversations();
        waitForRows(host, "[Runners]");
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey(group.huanxinGroupId));
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("admin"));
    }
}
