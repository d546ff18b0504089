/*
 * Opens the invite picker with a caller code and an ignore list. It checks that an ignored friend
 * is listed without a check box. It also checks that confirming returns only the picked friends,
 * under the caller's code.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.sportsocial.adapter.invite.InviteFriendAdapter;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InviteFriendActivityTest extends ContactTestCase {

    @Test
    public void pickedFriendsReturnUnderTheCallersCode() {
        User li = user("李四");
        User wang = user("王五");
        User me = signIn("me");
        befriend(me, li);
        befriend(me, wang);
        ArrayList<UserBean> ignores = new ArrayList<UserBean>();
        ignores.add(bean(wang));
        Bundle extras = new Bundle();
        // The caller's code, which the picker echoes back as its result code: 42 here, checked
        // below.
        extras.putInt("invite", 42);
        extras.putSerializable("ignores", ignores);
        InviteFriendActivity screen = start(InviteFriendActivity.class, new Intent().putExtras(extras));
        final ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
        final InviteFriendAdapter adapter = (InviteFriendAdapter) adapter(list);
        // Both friends are listed, including the ignored one.
        waitFor(() -> adapter.getCount() == 2);
        // 王五 is left out: his row has no check box
        assertEquals(View.INVISIBLE, adapter.getView(1, null, list).findViewById(R.id.tvStatus).getVisibility());

        // Row 0 is 李四, and tapping its check area selects him, so he is the only friend returned.
        adapter.getView(0, null, list).findViewById(R.id.checkLayout).performClick();
        screen.findViewById(R.id.confirm).performClick();
        assertEquals(42, shadowOf(screen).getResultCode());
        ArrayList<UserBean> friends = (ArrayList<UserBean>) shadowOf(screen).getResultIntent().getSerializableExtra("friends");
        assertEquals(1, friends.size());
        assertEquals(li.id, friends.get(0).getId());
    }
}
