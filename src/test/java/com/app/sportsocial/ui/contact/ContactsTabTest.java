/*
 * Tests the contacts tab of the home screen against friendships kept in the stub server. It covers
 * pinyin ordering, the letter bar, filtering and the header buttons. It also covers removal after
 * a profile delete and opening a profile from a scanned QR code. Each test signs in, seeds friends
 * with befriend, opens the tab through hostContacts, and locates views inside ContactFragment. The
 * views are found there because they belong to the fragment, not to the activity layout.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.adapter.contact.ContactAdapter;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.home.ContactFragment;
import com.app.sportsocial.ui.home.TabActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.zxing.scan.MipcaActivityCapture;
import com.cloudrui.sportsocial.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTabTest extends ContactTestCase {

    /** The home tabs with the contacts tab shown, as the user opens it. */
    private TabActivity hostContacts() {
        TabActivity tabs = start(TabActivity.class, null);
        tabs.findViewById(R.id.contactLayout).performClick();
        return tabs;
    }

    /** A view of the contacts tab. */
    private static View find(TabActivity tabs, int id) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            // Looks the id up in the first ContactFragment found; if none is attached yet, the
            // method returns null.
            if (fragment instanceof ContactFragment) return fragment.getView().findViewById(id);
        }
        return null;
    }

    /**
     * Collects remark names in adapter order, which is the order shown.
     */
    private static List<String> names(ContactAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (UserBean u : adapter.getUserList()) names.add(u.getRemarkName());
        return names;
    }

    @Test
    public void friendsAreSortedByPinyinFilteredAndReachedByLetterAndTheHeaderOpensItsScreens() {
        User me = signIn("me");
        befriend(me, user("张三"));
        befriend(me, user("李四"));
        befriend(me, user("Alice"));
        for (int i = 0; i < 10; i++) {
            befriend(me, user("Bob" + i));
            befriend(me, user("Carl" + i));
        }
        // This user is not befriended, so the 23 listed are the 3 named friends plus 10 Bobs and
        // 10 Carls.
        user("stranger");
        TabActivity host = hostContacts();
        final ListView list = (ListView) find(host, R.id.sortListView);
        final ContactAdapter adapter = (ContactAdapter) adapter(list);
        waitFor(() -> adapter.getCount() == 23);
        List<String> names = names(adapter);
        // By pinyin, Alice is 0, Bob0 to Bob9 are 1 to 10 and Carl0 to Carl9 are 11 to 20. 李四 (li)
        // and 张三 (zhang) follow at 21 and 22.
        assertEquals("[Alice, Bob0]", names.subList(0, 2).toString());
        assertEquals("[Carl9, 李四, 张三]", names.subList(20, 23).toString());
        find(host, R.id.tvNewFriend).performClick();
        assertEquals(NewFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        find(host, R.id.ivBlack).performClick();
        assertEquals(MyBlackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // C on the letter bar brings Carl0 (row 11) to the top, below the pull header and the contacts header
        View bar = find(host, R.id.sidebar);
        // The bar is treated as 27 equal slots; a y of 2.5/27 of its height is the middle of slot
        // 2, the C slot.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 27, 0));
        assertEquals(2 + 11, list.getSelectedItemPosition());

        ((EditText) find(host, R.id.filter_edit)).setText("zhang");
        assertEquals("[张三]", names(adapter).toString());
        // Position 2 is the first adapter row after the two headers, here the only match.
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SomePeopleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("张三", ((UserBean) opened.getParcelableExtra("user")).getRemarkName());
    }

    @Test
    public void aFriendDeletedOnTheProfileLeavesTheList() {
        User me = signIn("me");
        User gone = user("王五");
        befriend(me, gone);
        befriend(me, user("赵六"));
        TabActivity host = hostContacts();
        ListView list = (ListView) find(host, R.id.sortListView);
        final ContactAdapter adapter = (ContactAdapter) adapter(list);
        waitFor(() -> adapter.getCount() == 2);
        list.performItemClick(null, 2, 2);
        // Taken as a started-for-result intent so that a result can be delivered to it.
        Intent profile = shadowOf(host).getNextStartedActivityForResult().intent;
        // The friendship is dropped on the server in both directions before the result arrives, so
        // the reload returns one friend.
        map(me).remove(gone.id);
        map(gone).remove(me.id);
        // The profile closes with 31 once the friend is deleted there.
        shadowOf(host).receiveResult(profile, 31, null);
        waitFor(() -> adapter.getCount() == 1);
    }

    @Test
    public void aScannedCodeOpensThatUsersProfile() throws Exception {
        signIn("me");
        User other = user("李四");
        // The QR code carries only the other user's id.
        BitMatrix matrix = new QRCodeWriter().encode(other.id, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            // Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < 200; y++) frame.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        // The scanner reads this static bitmap; it is cleared at the end of the test.
        MipcaActivityCapture.frame = frame;
        TabActivity host = hostContacts();
        find(host, R.id.titleComplete).performClick();
        // Item 0 of the title-bar menu opens the scanner, whose result is handed back to the tabs.
        menu().performItemClick(null, 0, 0);
        returnResult(follow(host, MipcaActivityCapture.class), host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SomePeopleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other.id, ((UserBean) opened.getParcelableExtra("user")).getId());
        MipcaActivityCapture.frame = null;
    }
}
