/*
 * Checks replying to a match: a second user opens the match detail, posts a reply through the add
 * screen and sees it in the reloaded detail list. The post is checked both in the server's feeds
 * and in row 1 of the list after the add screen's result is handed back.
 */
package com.app.sportsocial.ui.match;

import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.ui.circle.CircleAddSportEventActivity;
import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleAddSportEventActivityTest extends MatchTestCase {

    @Test
    public void aPostedReplyShowsOnTheReloadedDetail() {
        User organiser = signIn("阿强");
        final Store.Event e = match(organiser, "INDIVIDUAL");
        // The second sign-in makes the replying user the current one.
        signIn("小美");
        final EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        detail.findViewById(R.id.joinComment).performClick();
        CircleAddSportEventActivity add = follow(detail, CircleAddSportEventActivity.class);
        ((EditText) add.findViewById(R.id.tedit)).setText("加油！");
        add.findViewById(R.id.titleComplete).performClick();
        waitFor(() -> add.isFinishing());
        // The add screen finishes with result code 83 once the post succeeds.
        assertEquals(83, shadowOf(add).getResultCode());
        Store.Feed posted = null;
        for (Store.Feed f : server.store.feeds.values()) {
            // Keeps the last feed found for this match; if none is found, posted stays null and
            // the next line throws.
            if (e.id.equals(f.activityId)) posted = f;
        }
        assertEquals("加油！", posted.content);

        returnResult(add, detail);
        final ListView list = (ListView) detail.findViewById(R.id.listview);
        // After the result comes back the detail reloads its list; a count of 2 leaves the new
        // reply at position 1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(describe(list.getAdapter().getView(1, null, list)).contains("加油！"));
    }
}
