/*
 * Checks that the match notice screen loads notices ten at a time and that its footer fetches the
 * rest.
 */
package com.app.sportsocial.ui.match;

import android.widget.ListView;

import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;

public class MatchNoticeActivityTest extends MatchTestCase {

    @Test
    public void theNoticesArePagedByTen() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "INDIVIDUAL");
        // With the one notice that match() already adds, this makes 12 notices, so the first page
        // can hold only ten of them.
        for (int i = 2; i <= 12; i++) match.notices.add("公告" + i);
        EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        detail.findViewById(R.id.text13).performClick();
        MatchNoticeActivity notices = follow(detail, MatchNoticeActivity.class);
        final ListView list = (ListView) notices.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 12); // header + 10 rows + footer
        // Row 0 is the header, so child 1 is the first notice, the one match() added; the
        // replaceAll strips brackets and spaces from the described text before the comparison.
        assertEquals("6月1日开赛", describe(list.getChildAt(1)).replaceAll("[\\[\\] ]", ""));

        list.getAdapter().getView(11, null, list).performClick(); // the footer: load more
        // 14 is the header, all 12 notices and the footer, so the second page brought in the
        // remaining two.
        waitFor(() -> list.getAdapter().getCount() == 14);
    }
}
