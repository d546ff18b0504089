/*
 * Tests the new-friend screen. Two requests to the signed-in user are seeded and the stored
 * "contactCount" is set to 2. The test accepts one request with its status button and ignores the
 * other with its action button, then checks the store, the rebuilt rows and the count preference
 * after each step.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.sportsocial.adapter.contact.NewFriendAdapter;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.HashMap;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewFriendActivityTest extends ContactTestCase {

    /**
     * Builds a fresh row from the adapter on each call, so checks made after a click see the
     * current data rather than an old view.
     */
    private View row(NewFriendActivity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        return ((NewFriendAdapter) adapter(list)).getView(position, null, list);
    }

    @Test
    public void aRequestIsAcceptedAndAnotherIgnored() {
        User me = signIn("me");
        User li = user("李四");
        User wang = user("王五");
        Store.Invite fromLi = request(li, me);
        Store.Invite fromWang = request(wang, me);
        // Seeds the count at 2; after both requests are handled the test expects "0".
        HashMap<String, String> count = new HashMap<String, String>();
        count.put("contactCount", "2");
        dataManager.saveAll(count);
        final NewFriendActivity screen = start(NewFriendActivity.class, new Intent());
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        // Waits until the list's adapter is a NewFriendAdapter holding both requests.
        waitFor(() -> adapter(list) instanceof NewFriendAdapter && ((NewFriendAdapter) adapter(list)).getCount() == 2);
        // Wang's request, the later one, is row 0, so Li's is row 1.
        assertTrue(describe(row(screen, 0)).contains("[王五]"));

        row(screen, 1).findViewById(R.id.tvStatus).performClick();
        waitForToast(context.getString(R.string.add_friend_success));
        assertEquals("ADDED", fromLi.status);
        // Accepting also records Li in my friends map on the server.
        assertTrue(server.store.friends.get(me.id).containsKey(li.id));
        assertTrue(describe(row(screen, 1)).contains(context.getString(R.string.invite_added)));

        row(screen, 0).findViewById(R.id.tvAction).performClick();
        waitForToast(context.getString(R.string.ignored_friend_success));
        assertEquals("IGNORED", fromWang.status);
        // Ignoring the last request leaves the stored count at "0".
        assertEquals("0", dataManager.getPreference("contactCount"));
    }
}
