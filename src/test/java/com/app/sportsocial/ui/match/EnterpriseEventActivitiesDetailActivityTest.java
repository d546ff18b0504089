/*
 * Checks that the match detail shows the match's fields and only the two newest of its three
 * replies, newest first, after its second tab is clicked.
 */
package com.app.sportsocial.ui.match;

import android.view.ViewGroup;
import android.widget.ListView;

import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EnterpriseEventActivitiesDetailActivityTest extends MatchTestCase {

    @Test
    public void theDetailShowsTheMatchItsTabsAndTheLatestTwoReplies() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "TEAM");
        reply(organiser, e, "第一条");
        reply(organiser, e, "第二条");
        reply(organiser, e, "第三条");
        signIn("小美");
        EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        ((ViewGroup) detail.findViewById(R.id.id_indicator)).getChildAt(1).performClick();

        String shown = describe(detail.getWindow().getDecorView());
        // Every text must appear in the flattened text of the whole window; the message includes
        // that text for a failing check.
        for (String text : new String[]{"羽毛球", "6月1日开赛", "团队赛", "冠军奖金1000元", "报名费50元", "18岁以上", "阿强"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        ListView list = (ListView) detail.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount()); // header + the two newest replies
        // Newest first: the third reply is at position 1, the second at 2, and the first is not
        // shown.
        assertTrue(describe(list.getAdapter().getView(1, null, list)).contains("第三条"));
        assertTrue(describe(list.getAdapter().getView(2, null, list)).contains("第二条"));
    }
}
