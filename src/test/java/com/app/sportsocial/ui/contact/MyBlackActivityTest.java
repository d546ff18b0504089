/*
 * Checks the blacklist screen. With no blacklist on the server for the user, the screen shows the
 * empty tip. A blacklisted user is then listed and removed through the row's remove button and a
 * confirm dialog, which empties the stored set.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.widget.ListView;

import com.app.sportsocial.adapter.contact.MyBlackAdapter;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.HashSet;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyBlackActivityTest extends ContactTestCase {

    @Test
    public void anEmptyBlackListSaysSoAndABlackListedUserIsRemoved() {
        User li = user("李四");
        User me = signIn("me");
        MyBlackActivity empty = start(MyBlackActivity.class, new Intent());
        waitFor(() -> context.getString(R.string.no_black_tip).equals(text(empty, R.id.content)));
        assertEquals(0, adapter((ListView) empty.findViewById(R.id.xListView)).getCount());

        // The signed-in user's blacklist holds only Li's id, and the screen is started afresh to
        // load it.
        server.store.blacklists.put(me.id, new HashSet<String>(java.util.Collections.singleton(li.id)));
        MyBlackActivity screen = start(MyBlackActivity.class, new Intent());
        final ListView list = (ListView) screen.findViewById(R.id.xListView);
        final MyBlackAdapter adapter = (MyBlackAdapter) adapter(list);
        waitFor(() -> adapter.getCount() == 1);
        assertTrue(describe(adapter.getView(0, null, list)).contains("[李四]"));

        adapter.getView(0, null, list).findViewById(R.id.tvRemove).performClick();
        // Removal takes effect only after the dialog is confirmed.
        confirm();
        waitFor(() -> adapter.getCount() == 0);
        assertTrue(server.store.blacklists.get(me.id).isEmpty());
    }
}
