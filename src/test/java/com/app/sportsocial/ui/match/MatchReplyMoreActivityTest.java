/*
 * Checks that the reply list opened from a match's detail screen holds only that match's replies,
 * newest first.
 */
package com.app.sportsocial.ui.match;

import android.widget.ListView;

import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertTrue;

public class MatchReplyMoreActivityTest extends MatchTestCase {

    @Test
    public void allRepliesOfTheMatchShowNewestFirst() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "INDIVIDUAL");
        // A second match gets a reply posted between the others, so a list that ignored the match
        // would show it among them.
        Store.Event other = match(organiser, "INDIVIDUAL");
        reply(organiser, e, "第一条");
        reply(organiser, other, "别的赛事");
        reply(organiser, e, "第二条");
        reply(organiser, e, "第三条");
        EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        detail.findViewById(R.id.text15).performClick();
        MatchReplyMoreActivity replies = follow(detail, MatchReplyMoreActivity.class);
        final ListView list = (ListView) replies.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 5); // header + 3 rows + footer
        String shown = describe(list);
        // The regex requires the three texts in reverse posting order within the described list,
        // and the shown text doubles as the failure message.
        assertTrue(shown, shown.matches(".*第三条.*第二条.*第一条.*") && !shown.contains("别的赛事"));
    }
}
