/*
 * Shared fixture for the event screen tests, working straight on the stub server's store. Before
 * each test it empties the stored events and adds a fresh venue, which event() needs because it
 * reads venue.id. Helpers put events, booked buckets and their orders into the store; the screens
 * then load that data, and waitFor polls until it shows. Other helpers walk the UI as a user
 * would: opening an event from the list, clicking a list row by its text and confirming the date
 * and time dialog.
 */
package com.app.sportsocial.ui.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.app.sportsocial.AppTestCase;
import com.cloudrui.sportsocial.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

/** Events, a venue with booked buckets and the dialogs the event screens open. */
public abstract class EventTestCase extends AppTestCase {
    /**
     * pickTime sets this same date, since DatePicker months start at zero and updateDate(2030, 5,
     * 1) means June 1st.
     */
    protected static final String DAY = "2030-06-01";
    protected Store.Venue venue;

    @Before
    public void noEvents() {
        // Clearing the events lets fromList wait for the list size to equal the store size, which
        // counts only this test's events.
        server.store.events.clear();
        venue = venue("星光体育馆", "31.2304", "121.4737");
    }

    protected Store.Venue venue(String name, String lat, String lng) {
        Store.Venue v = new Store.Venue();
        v.id = server.store.newId();
        v.venueName = name;
        v.location.put("latitude", lat);
        v.location.put("longitude", lng);
        v.ext.put("minPrice", "100");
        server.store.venues.put(v.id, v);
        return v;
    }

    /** An activity the server keeps, organised by the user, at the venue on DAY 09:00-11:00. */
    protected Store.Event event(User organiser, String title, String tagId, int topNum, String avgMoney) {
        Store.Event e = new Store.Event();
        e.id = server.store.newId();
        e.organiserId = organiser.id;
        // The organiser is always among the registered users of a new event.
        e.registered.add(organiser.id);
        e.activityTitle = title;
        e.tagId = tagId;
        e.holdTime = DAY + " 09:00";
        e.regEndTime = DAY + " 11:00";
        e.topNum = topNum;
        e.bottomNum = 2;
        e.avgMoney = avgMoney;
        e.venueId = venue.id;
        e.venueLabel = venue.venueName;
        server.store.events.put(e.id, e);
        return e;
    }

    /** A bucket of the venue on DAY from the hour, booked by the user. */
    protected Store.Bucket booked(User user, Store.Venue v, int hour, String price) {
        Store.Bucket b = new Store.Bucket();
        b.id = server.store.newId();
        b.openDate = DAY;
        b.price = price;
        // Each bucket spans one hour: hour 9 gives openTime "09:00" and closeTime "10:00".
        b.openingHours.put("openTime", String.format("%02d:00", hour));
        b.openingHours.put("closeTime", String.format("%02d:00", hour + 1));
        // Uses the first stored tag, so the store must hold at least one tag or this throws
        // IndexOutOfBoundsException.
        b.tag = server.store.tags.get(0);
        b.subVenue = Collections.singletonMap("subVenueName", "1号场");
        b.venue.put("id", v.id);
        b.venue.put("venueName", v.venueName);
        server.store.buckets.put(b.id, b);
        // The order ties the bucket to the user, which is what makes the bucket count as booked by
        // that user.
        Store.Order o = new Store.Order();
        o.id = server.store.newId();
        o.userId = user.id;
        o.bucketList.add(b);
        server.store.orders.add(o);
        return b;
    }

    /** Opens the event from the event list, as the user does: a competition opens its match detail. */
    protected <T extends Activity> T fromList(Store.Event e, Class<T> type) {
        EventListActivity list = start(EventListActivity.class, new Intent(context, EventListActivity.class));
        // Waits until the controller has loaded every stored event, so the search below sees the
        // whole list.
        waitFor(() -> list.controller.getEvents().size() == server.store.events.size());
        // List positions run one ahead of controller indexes: the event at index 0 is clicked at
        // position 1. If the event is missing, the search runs past the end and get throws
        // IndexOutOfBoundsException.
        int row = 1;
        while (!e.id.equals(list.controller.getEvents().get(row - 1).getId())) row++;
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, row, row);
        return follow(list, type);
    }

    protected EventActivitiesDetailActivity openDetail(Store.Event e) {
        EventActivitiesDetailActivity detail = fromList(e, EventActivitiesDetailActivity.class);
        // The detail fills in asynchronously; the title appearing in siteName shows the event has
        // loaded.
        waitFor(() -> e.activityTitle.equals(text(detail, R.id.siteName)));
        return detail;
    }

    /** Clicks the row of a list that shows the text. */
    protected void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows may be plain strings or maps that keep their label under "ItemText"; the first
            // matching row is clicked.
            if (text.equals(item) || (item instanceof Map && text.equals(((Map) item).get("ItemText")))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /** Sets the shown date and time picker dialog to DAY at the hour and confirms it. */
    protected void pickTime(int hour) {
        // The latest dialog must be the date and time picker, since both pickers are looked up
        // under its decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        DatePicker date = find(root, DatePicker.class);
        date.updateDate(2030, 5, 1);
        TimePicker time = find(root, TimePicker.class);
        time.setHour(hour);
        time.setMinute(0);
        // button1 is the dialog's positive button; idling afterwards lets the click's callbacks
        // and any request they start run.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }
}
