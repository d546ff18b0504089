/*
 * Tests creating and editing events. The main test walks the create form row by row: times, sport,
 * buckets picked on EventSelectBucketActivity, title, two numbers, a cover photo and an invited
 * friend. It then checks the saved event and the success screen. A second test checks that picking
 * a bucket from a second venue narrows the bucket list to that venue, and a third edits an event
 * from the detail menu. row() skips the cover at child 0, and pickBuckets clicks by flat positions
 * that count group headers as well as bucket rows.
 */
package com.app.sportsocial.ui.event;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class EventAddActivityTest extends EventTestCase {

    /** Row i of the form (child 0 of the header list is the cover image). */
    private static TextView row(EventAddActivity add, int row, int id) {
        // Child 0 is the cover, so form row r is child r + 1; for example, the bucket row 2 is
        // child 3.
        return (TextView) add.headListView.getChildAt(row + 1).findViewById(id);
    }

    private static void type(EventAddActivity add, int row, int id, String text) {
        EditText edit = (EditText) row(add, row, id);
        // Mirrors typing with focus in, set text, focus out, so any handling tied to focus changes
        // runs as it would for a user.
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
    }

    /** Picks buckets by their place among the shown rows, then completes the pick. */
    private EventSelectBucketActivity pickBuckets(Intent opened, int... flatPositions) {
        final EventSelectBucketActivity select = start(EventSelectBucketActivity.class, opened);
        final ExpandableListView list = (ExpandableListView) select.findViewById(R.id.listView);
        // Waits until at least one venue group has loaded before clicking.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Each click passes the position as both position and id.
        for (int p : flatPositions) list.performItemClick(null, p, p);
        return select;
    }

    @Test
    public void aUserCreatesAnEventOnBookedBucketsWithACoverAndInvitedFriend() throws Exception {
        User friend = signIn("小美");
        User me = signIn("阿强");
        // Two 60-priced buckets at 9 and 10 o'clock at the default venue.
        Store.Bucket nine = booked(me, venue, 9, "60"), ten = booked(me, venue, 10, "60");
        EventListActivity list = start(EventListActivity.class, new Intent(context, EventListActivity.class));
        list.findViewById(R.id.titleComplete).performClick();
        final EventAddActivity add = follow(list, EventAddActivity.class);
        add.findViewById(R.id.titleComplete).performClick();
        // Submitting before any bucket is picked shows the prompt and stores no event.
        waitForToast(context.getString(R.string.event_please_select_bucket));
        assertEquals(0, server.store.events.size());

        row(add, 0, R.id.tvSelect).performClick();
        // Row 0's tvSelect sets the start time to 9 and its tvTime sets the end time to 11.
        pickTime(9);
        row(add, 0, R.id.tvTime).performClick();
        pickTime(11);
        row(add, 1, R.id.tvSelect).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), "羽毛球");
        assertEquals("羽毛球", row(add, 1, R.id.tvSelect).getText().toString());

        row(add, 2, R.id.tvSelect).performClick();
        Intent opened = shadowOf(add).getNextStartedActivity();
        // Flat row 0 is the venue's header, so rows 1 and 2 are the 09:00 and 10:00 buckets.
        EventSelectBucketActivity select = pickBuckets(opened, 1, 2);
        select.findViewById(R.id.titleComplete).performClick();
        // Hands the picker's result back to the form before its label is read.
        returnResult(select, add);
        // The label joins the venue name and the span of both buckets, 09:00 to 11:00.
        assertEquals("星光体育馆  09:00-11:00", row(add, 2, R.id.tvSelect).getText().toString());

        type(add, 3, R.id.etText, "周末羽毛球");
        type(add, 4, R.id.etNumber, "2");
        type(add, 5, R.id.etNumber, "4");
        // The buckets cost 60 + 60 = 120; 120 divided by the 4 typed into row 5 gives 30.00.
        assertEquals("30.00元", row(add, 6, R.id.tvSelect).getText().toString());

        add.findViewById(R.id.image).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        // The photo returned under "SELECTED_PHOTOS" becomes the cover that is later saved as
        // logo.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", photo()));

        ListView grid = (ListView) add.findViewById(R.id.listView);
        // The head image in row 1 of the grid opens the invite screen with "invite" set to 42.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.layout1).findViewById(R.id.ivHead).performClick();
        Intent invite = shadowOf(add).getNextStartedActivity();
        assertEquals(42, invite.getIntExtra("invite", 0));
        // The friend list comes back with result code 42, the same value.
        shadowOf(add).receiveResult(invite, 42, new Intent().putExtra("friends", new ArrayList<UserBean>(Arrays.asList(bean(friend)))));

        add.findViewById(R.id.titleComplete).performClick();
        waitFor(() -> !server.store.events.isEmpty());
        Store.Event saved = server.store.events.values().iterator().next();
        assertEquals("周末羽毛球", saved.activityTitle);
        // Bucket ids are saved in the order they were picked.
        assertEquals(Arrays.asList(nine.id, ten.id), saved.bucketIds);
        assertEquals("30.00", saved.avgMoney);
        assertNotNull(saved.logo);
        assertEquals(Arrays.asList(friend.id), saved.invited);
        // The success screen starts only after the save completes, so the test waits for it.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        final EventSuccessActivity success = follow(add, EventSuccessActivity.class);
        assertEquals(context.getString(R.string.event_success_title_s, "周末羽毛球"), text(success, R.id.tvName));
    }

    @Test
    public void bucketsOfTheSecondVenueNarrowTheListToThatVenue() {
        User me = signIn("阿强");
        booked(me, venue, 9, "60");
        Store.Venue other = venue("江湾球馆", "31.30", "121.50");
        Store.Bucket nine = booked(me, other, 9, "40"), ten = booked(me, other, 10, "50");
        // The tag is the store's first tag, copied into a UserHobbyBean through a JSON round trip,
        // and the window is 09:00 to 11:00 on DAY.
        Intent opened = new Intent(context, EventSelectBucketActivity.class)
                .putExtra("tag", com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(server.store.tags.get(0)),
                        com.app.sportsocial.model.user.UserHobbyBean.class))
                .putExtra("startTime", DAY + " 09:00").putExtra("endTime", DAY + " 11:00");
        // group 0 (星光体育馆) holds flat rows 0-1, group 1 (江湾球馆) rows 2-4: its 09:00 bucket is row 3
        EventSelectBucketActivity select = pickBuckets(opened, 3);
        ExpandableListView list = (ExpandableListView) select.findViewById(R.id.listView);
        // After the pick only one group is left, the second venue.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // With one group left, its header is flat row 0 and its buckets rows 1 and 2, so row 2
        // adds the 10:00 bucket.
        list.performItemClick(null, 2, 2);
        assertEquals(nine.id, select.adapter.getSelectedBuckets().get(0).getId());
        assertEquals(ten.id, select.adapter.getSelectedBuckets().get(1).getId());
        assertEquals(other.id, select.adapter.getSites().get(0).getId());

        select.findViewById(R.id.titleComplete).performClick();
        // Completing the pick sets result code 21.
        assertEquals(21, shadowOf(select).getResultCode());
    }

    @Test
    public void theOrganiserEditsTheEventFromTheDetailMenu() {
        User me = signIn("阿强");
        Store.Event e = event(me, "周末羽毛球", "1", 10, "20.00");
        EventActivitiesDetailActivity detail = openDetail(e);
        detail.findViewById(R.id.titleComplete).performClick();
        clickItem(menu(), context.getString(R.string.pop_menu_7));
        final EventEditActivity edit = follow(detail, EventEditActivity.class);
        // The edit form opens filled in: the title in row 3 and the price in row 6.
        assertEquals("周末羽毛球", row(edit, 3, R.id.etText).getText().toString());
        assertEquals("20.00元", row(edit, 6, R.id.tvSelect).getText().toString());

        type(edit, 3, R.id.etText, "周日羽毛球");
        edit.findViewById(R.id.titleComplete).performClick();
        waitFor(() -> "周日羽毛球".equals(e.activityTitle));
        // Editing changes the same event in place; no second event is stored.
        assertEquals(1, server.store.events.size());
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        EventSuccessActivity success = follow(edit, EventSuccessActivity.class);
        assertEquals(context.getString(R.string.event_modify_success), text(success, R.id.tvTitle));
    }
}
