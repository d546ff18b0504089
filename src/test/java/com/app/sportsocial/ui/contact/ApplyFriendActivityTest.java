/*
 * Sends a friend request as one user, then signs in as the other through a saved token and checks
 * that the request arrives in the new-friends list. The receiver is created first and the sender
 * is signed in afterwards. The store's last invite must name the sender.
 */
package com.app.sportsocial.ui.contact;

import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.adapter.contact.NewFriendAdapter;
import com.app.sportsocial.ui.apply.ApplyFriendActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.HashMap;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyFriendActivityTest extends ContactTestCase {

    @Test
    public void theRequestShowsInTheOtherUsersNewFriends() {
        User li = user("李四");
        User me = signIn("me");
        ApplyFriendActivity apply = start(ApplyFriendActivity.class, with(ApplyFriendActivity.class, "user", bean(li)));
        ((EditText) apply.findViewById(R.id.friendEdit)).setText("我是球友");
        apply.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.invite_success));
        assertEquals(21, shadowOf(apply).getResultCode());
        assertEquals(me.id, server.store.invites.get(server.store.invites.size() - 1).fromId);

        HashMap<String, String> values = new HashMap<String, String>();
        // Saving a fresh token for Li makes the next screen load as Li rather than as the sender
        // who is signed in.
        values.put("token", server.store.newToken(li));
        dataManager.saveAll(values);
        NewFriendActivity screen = start(NewFriendActivity.class, new android.content.Intent());
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        // Polls until the asynchronous load has produced exactly one request row.
        waitFor(() -> ((NewFriendAdapter) adapter(list)).getCount() == 1);
        // The only request row shows the sender's name.
        assertTrue(describe(((NewFriendAdapter) adapter(list)).getView(0, null, list)).contains("[me]"));
    }
}
