/*
 * Tests the event list. The tests cover the empty tip, a first page of ten with the rest loaded
 * from the last row, filtering by tag, sorting by lowest price and searching by keyword. They also
 * open the detail, check that the list keeps the title the detail loaded, and check that a
 * dissolved event leaves the list. rows() renders each adapter row to read its title, so it
 * reflects the adapter's state at the moment it is called.
 */
package com.app.sportsocial.ui.event;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;

public class EventListActivityTest extends EventTestCase {

    /** The list as the home grid's first tile opens it. */
    private EventListActivity openList() {
        return start(EventListActivity.class, new Intent(context, EventListActivity.class));
    }

    /** Titles of the rows the user sees. */
    private static List<String> rows(EventListActivity list) {
        RefreshListView view = (RefreshListView) list.findViewById(R.id.listView);
        // Only the adapter's own rows are read; the list's adapter used below has at least one row
        // more, the last of which loads the next page.
        ListAdapter rows = adapter(view);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.add(((TextView) rows.getView(i, null, view).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void anEmptyListShowsTheNoEventTipAndTenEventsShowAPageAndPullingUpShowsTheRest() {
        User me = signIn("阿强");
        final EventListActivity empty = openList();
        waitFor(() -> context.getString(R.string.no_event_tip).equals(text(empty, R.id.content)));

        // Eleven events, one more than a page, so the first load shows 10 and the next page adds
        // 1.
        for (int i = 0; i < 11; i++) event(me, "活动" + i, "1", 10, "20.00");
        final EventListActivity list = openList();
        waitFor(() -> rows(list).size() == 10);

        RefreshListView view = (RefreshListView) list.findViewById(R.id.listView);
        // Clicking the last row of the list's adapter, past the ten event rows, loads the second
        // page.
        view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
        waitFor(() -> rows(list).size() == 11);
    }

    @Test
    public void tagSortAndSearchReloadTheList() {
        User me = signIn("阿强");
        event(me, "羽毛球贵", "1", 10, "50.00");
        event(me, "篮球贵", "2", 10, "40.00");
        event(me, "篮球便宜", "2", 10, "10.00");
        final EventListActivity list = openList();
        waitFor(() -> rows(list).size() == 3);

        list.findViewById(R.id.event).performClick();
        final ListView tags = (ListView) list.findViewById(R.id.dropdownEvent).findViewById(R.id.rightLv);
        // The tag list has one entry more than the store has tags.
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == server.store.tags.size() + 1);
        clickItem(tags, "篮球");
        idle();
        // Only the two basketball events are left.
        waitFor(() -> rows(list).size() == 2);

        list.findViewById(R.id.intel).performClick();
        clickItem((ListView) list.findViewById(R.id.dropdownIntel).findViewById(R.id.rightLv), "价格最低");
        idle();
        // Lowest price first: 10.00 before 40.00.
        waitFor(() -> rows(list).equals(Arrays.asList("篮球便宜", "篮球贵")));

        list.findViewById(R.id.titleSearch).performClick();
        EditText search = (EditText) list.findViewById(R.id.filter_edit);
        search.setText("便宜");
        // The search runs on the keyboard's search action and leaves only the title containing
        // "便宜".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).equals(Arrays.asList("篮球便宜")));
    }

    @Test
    public void aRowOpensTheDetailAndComingBackShowsTheEventAsTheDetailLeftIt() {
        User me = signIn("阿强");
        final Store.Event e = event(me, "周末羽毛球", "1", 10, "20.00");
        final EventListActivity list = openList();
        waitFor(() -> rows(list).size() == 1);
        // The title is changed in the store after the list loaded, so only the detail's later
        // fetch sees "周六羽毛球".
        e.activityTitle = "周六羽毛球";

        RefreshListView view = (RefreshListView) list.findViewById(R.id.listView);
        // Position 1 opens the first event, because one row precedes the adapter's items.
        view.performItemClick(null, 1, 1);
        final EventActivitiesDetailActivity detail = follow(list, EventActivitiesDetailActivity.class);
        waitFor(() -> "周六羽毛球".equals(text(detail, R.id.siteName)));
        assertEquals(context.getString(R.string.originator, "阿强"), text(detail, R.id.originator));
        assertEquals(context.getString(R.string.apply_number, "1/10"), text(detail, R.id.applyNumber));

        detail.findViewById(R.id.titleBack).performClick();
        returnResult(detail, list);
        // After the return the row shows the title the detail loaded, not the one the list
        // fetched.
        assertEquals(Arrays.asList("周六羽毛球"), rows(list));
    }

    @Test
    public void theOrganiserDissolvesAnEventAndTheListDropsIt() {
        User me = signIn("阿强");
        Store.Event e = event(me, "周末羽毛球", "1", 10, "20.00");
        final EventListActivity list = openList();
        waitFor(() -> rows(list).size() == 1);
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        final EventActivitiesDetailActivity detail = follow(list, EventActivitiesDetailActivity.class);
        // For the organiser, the attend button reads as dissolution once the detail has loaded.
        waitFor(() -> context.getString(R.string.dissolution).equals(text(detail, R.id.attendApply)));

        detail.findViewById(R.id.attendApply).performClick();
        confirm();
        // Confirming dissolves the event and makes the detail finish.
        waitFor(detail::isFinishing);
        assertEquals("DISSOLVED", e.status);
        returnResult(detail, list);
        // Once the detail's result is handed back, the dissolved event no longer appears.
        assertEquals(0, rows(list).size());
    }
}
