/*
 * Checks that a venue found through the list's search opens a detail screen. That screen must show
 * a comment put straight into the server's store and the venue's phone number. Its book button
 * must then start SiteBookingActivity carrying that same venue.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.model.site.SiteBean;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A venue opened from the list shows its comments and leads to booking. */
public class SiteDetailActivityTest extends SiteTestCase {

    @Test
    public void aVenueFromTheListShowsItsCommentsAndOpensBooking() {
        User me = signIn("阿花");
        Store.Venue venue = venue("外滩网球俱乐部");
        Map<String, Object> comment = new HashMap<>();
        comment.put("id", server.store.newId());
        comment.put("content", "场地很干净");
        comment.put("owner", me);
        // The store keeps comments per venue id as a list of plain maps. computeIfAbsent creates
        // the venue's list when it has no comments yet, and the owner entry holds the signed-in
        // User itself.
        server.store.comments.computeIfAbsent(venue.id, k -> new ArrayList<>()).add(comment);

        SiteActivity list = start(SiteActivity.class, new Intent(context, SiteActivity.class));
        EditText search = (EditText) list.findViewById(R.id.etSearch);
        search.setText("外滩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView sites = (ListView) list.findViewById(R.id.xListView);
        // The search is answered asynchronously. Waiting on both the row count and the club's name
        // means the click below acts on the refreshed list, not on rows loaded before the search
        // answered.
        waitFor(() -> sites.getCount() == 3 && describe(sites).contains("外滩网球俱乐部"));
        // The row at position 1 is clicked. Which venue that row holds depends on the order the
        // list shows its rows, and the detail checks below expect the tennis club.
        sites.performItemClick(sites.getChildAt(1), 1, 1);

        SiteDetailActivity detail = follow(list, SiteDetailActivity.class);
        waitFor(() -> describe(detail.getWindow().getDecorView()).contains("场地很干净")
                && text(detail, R.id.tvInfo).contains(venue.tel));
        detail.findViewById(R.id.tvBook).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so a later call
        // would not see it; peekNextStartedActivity leaves it in place.
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(SiteBookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(venue.id, ((SiteBean) booking.getParcelableExtra("site")).getId());
    }
}
