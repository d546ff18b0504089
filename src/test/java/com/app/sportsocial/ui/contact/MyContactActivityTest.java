/*
 * Tests the phone-contacts screen against an in-process address book. Each test fills Book's rows,
 * registers Book under the contacts authority, starts MyContactActivity and then drives the
 * adapter's status buttons. The first test checks that a number belonging to a registered user
 * becomes a member row that leads to a friend request, while a non-member gets an SMS invite. The
 * second checks that each SMS-sent answer is handled once, and the third checks that the contact
 * upload shows a time-out when its address gets no reply. ROWS is static and shared, so
 * openPhoneBook clears it before adding each test's rows.
 */
package com.app.sportsocial.ui.contact;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.ListView;

import com.app.sportsocial.adapter.contact.MyContactAdapter;
import com.app.sportsocial.model.contact.ContactBean;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyContactActivityTest extends ContactTestCase {

    /** The phone's address book: name and number rows. */
    public static class Book extends ContentProvider {
        /**
         * Static so that the test and the provider instance Robolectric creates see the same list;
         * each row holds a name at index 0 and a number at index 1.
         */
        static final List<String[]> ROWS = new ArrayList<String[]>();

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // MatrixCursor rejects a row whose length differs from its column count, so this works
            // only when the caller's projection has exactly six columns, with name and number as
            // the first two; the rest are null.
            for (String[] row : ROWS) cursor.addRow(new Object[]{row[0], row[1], null, null, null, null});
            return cursor;
        }

        /**
         * Writes are not served: insert, update and delete report no change.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Signs "me" in and opens the phone contacts with these name and number rows in the book. */
    private MyContactActivity openPhoneBook(String[]... rows) {
        signIn("me");
        // Clearing first keeps rows from an earlier test out of this book.
        Book.ROWS.clear();
        Collections.addAll(Book.ROWS, rows);
        // Registered before start so that the activity's first contacts query reaches Book.
        Robolectric.setupContentProvider(Book.class, "com.android.contacts");
        return start(MyContactActivity.class, new Intent());
    }

    @Test
    public void membersAreAddedAndOthersInvitedBySms() {
        User li = user("李四");
        // Li's row uses a registered user's number, so it should become a member; Bob's number is
        // written with spaces.
        final MyContactActivity screen = openPhoneBook(new String[]{"老李", li.mobile}, new String[]{"Bob", "138 0000 0001"});
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        final MyContactAdapter adapter = (MyContactAdapter) adapter(list);
        waitFor(() -> adapter.getCount() == 2);
        // Bob is listed second in the book but comes first in the adapter.
        ContactBean bob = adapter.getContactList().get(0);
        // The spaces are stripped: "138 0000 0001" is stored as "13800000001".
        assertEquals("13800000001", bob.getContactPhoneNumber());
        assertTrue(adapter.getContactList().get(1).isMember());

        // Clicking a non-member's status sends the invite SMS, whose destination is checked below.
        adapter.getView(0, null, list).findViewById(R.id.tvStatus).performClick();
        waitForToast(context.getString(R.string.send_success));
        assertEquals("13800000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // The row is rebuilt after the send and must now show the waiting label.
        assertTrue(describe(adapter.getView(0, null, list)).contains(context.getString(R.string.invite_waiting)));

        // A member's status button opens the friend-request screen instead of sending an SMS.
        adapter.getView(1, null, list).findViewById(R.id.tvStatus).performClick();
        assertEquals(com.app.sportsocial.ui.apply.ApplyFriendActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSmsSendHearsOnlyItsOwnAnswer() {
        MyContactActivity screen = openPhoneBook(new String[]{"Ann", "13800000002"}, new String[]{"Bob", "13800000003"});
        ListView list = (ListView) screen.findViewById(R.id.listView);
        MyContactAdapter adapter = (MyContactAdapter) adapter(list);
        waitFor(() -> adapter.getCount() == 2);
        // Both sends are answered with this same action, so the test can tell whether a send
        // reacts to an answer meant for another.
        Intent sent = new Intent("SENT_SMS_ACTION");

        adapter.getView(0, null, list).findViewById(R.id.tvStatus).performClick();
        waitForToast(context.getString(R.string.send_success));
        // Answers the first send with success before the toast count is taken.
        screen.sendOrderedBroadcast(sent, null, null, null, Activity.RESULT_OK, null, null);
        // Toasts are counted from here; only the second send and its answer should add to it.
        int shown = ShadowToast.shownToastCount();
        adapter.getView(1, null, list).findViewById(R.id.tvStatus).performClick();
        // The second send adds one toast, its own success message.
        waitFor(() -> ShadowToast.shownToastCount() == shown + 1);
        // Answers the second send with a failure.
        screen.sendOrderedBroadcast(sent, null, null, null, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null);
        // Runs the queued main-thread work so that the receiver handles the answer before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast());
        // Exactly two new toasts: the second send's success and one failure; a third would mean
        // that a receiver from the first send also answered.
        assertEquals(shown + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void aContactUploadThatGetsNoReplyShowsTheTimeOut() {
        // Saves the "ip_url" preference as the server's base URL with "/api" replaced by "/files",
        // the address the contact upload is expected to go to and get no reply from.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("ip_url", server.baseUrl().replace("/api", "/files")).commit();
        openPhoneBook(new String[]{"Ann", "13800000002"});
        // Opening the book starts the upload on its own, so no click is needed before waiting for
        // the time-out toast.
        waitForToast(context.getString(R.string.time_out));
    }
}
