package com.app.sportsocial.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.sportsocial.adapter.contact.ContactAdapter;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.home.ContactFragment;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.zxing.scan.MipcaActivityCapture;
import com.cloudrui.sportsocial.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTabTest extends ContactTestCase {

    /** Hosts the contacts tab with the tab bar's red dot, as the home tabs do. */
    public static class Host extends FragmentActivity {
        ContactFragment fragment = new ContactFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.container);
            ImageView dash = new ImageView(this);
            dash.setId(R.id.contactDash);
            root.addView(dash);
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }

    protected Host hostContacts() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    private static List<String> names(ContactAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (UserBean u : adapter.getUserList()) names.add(u.getRemarkName());
        return names;
    }

    @Test
    public void friendsAreSortedByPinyinFilteredAndReachedByLetter() {
        User me = signIn("me");
        befriend(me, user("张三"));
        befriend(me, user("李四"));
        befriend(me, user("Alice"));
        for (int i = 0; i < 10; i++) {
            befriend(me, user("Bob" + i));
            befriend(me, user("Carl" + i));
        }
        user("stranger");
        Host host = hostContacts();
        host.fragment.onRefresh();
        final ListView list = (ListView) host.findViewById(R.id.sortListView);
        final ContactAdapter adapter = (ContactAdapter) adapter(list);
        waitFor(() -> adapter.getCount() == 23);
        List<String> names = names(adapter);
        assertEquals("[Alice, Bob0]", names.subList(0, 2).toString());
        assertEquals("[Carl9, 李四, 张三]", names.subList(20, 23).toString());

        // C on the letter bar brings Carl0 (row 11) to the top, below the pull header and the contacts header
        View bar = host.findViewById(R.id.sidebar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 27, 0));
        assertEquals(2 + 11, list.getSelectedItemPosition());

        ((EditText) host.findViewById(R.id.filter_edit)).setText("zhang");
        assertEquals("[张三]", names(adapter).toString());
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SomePeopleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("张三", ((UserBean) opened.getParcelableExtra("user")).getRemarkName());
    }

    @Test
    public void headerOpensNewFriendsAndBlackList() {
        signIn("me");
        Host host = hostContacts();
        host.findViewById(R.id.tvNewFriend).performClick();
        assertEquals(NewFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.ivBlack).performClick();
        assertEquals(MyBlackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedCodeOpensThatUsersProfile() throws Exception {
        signIn("me");
        User other = user("李四");
        BitMatrix matrix = new QRCodeWriter().encode(other.id, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) frame.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        MipcaActivityCapture.frame = frame;
        Host host = hostContacts();
        host.findViewById(R.id.titleComplete).performClick();
        PopupWindow popup = shadowOf((android.app.Application) context).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView().findViewById(R.id.listView);
        menu.performItemClick(null, 0, 0);

        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).getNextStartedActivity();
        Activity capture = start(MipcaActivityCapture.class, scan);
        shadowOf(host).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SomePeopleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other.id, ((UserBean) opened.getParcelableExtra("user")).getId());
        MipcaActivityCapture.frame = null;
    }
}
