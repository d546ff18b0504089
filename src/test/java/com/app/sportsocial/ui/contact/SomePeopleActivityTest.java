/*
 * Tests the people-discovery list with three users, one of whom is already a friend. The list
 * first shows 李四 and 王芳. After the filter action at position 1, it holds only male users and no
 * friend. Clicking a row then opens the detail screen carrying that user.
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.widget.ListView;

import com.app.sportsocial.adapter.people.SomePeopleAdapter;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.people.SomePeopleActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SomePeopleActivityTest extends ContactTestCase {

    @Test
    public void candidatesAreFilteredByGender() {
        User zhang = user("张三");
        zhang.gender = "MALE";
        User fang = user("王芳");
        fang.gender = "FEMALE";
        User li = user("李四");
        li.gender = "MALE";
        // Zhang becomes a friend, so he must not appear among the candidates.
        befriend(signIn("me"), zhang);
        final SomePeopleActivity screen = start(SomePeopleActivity.class, new Intent());
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        final SomePeopleAdapter adapter = (SomePeopleAdapter) adapter(list);
        waitFor(() -> adapter.getCount() > 0 && "李四".equals(adapter.getItem(0).getRemarkName()));
        assertEquals("王芳", adapter.getItem(1).getRemarkName());

        // The "intel" action at position 1 is expected to leave only MALE users.
        screen.onItemAction("intel", null, 1);
        // Runs pending main-thread work so the reload request is sent before waiting.
        idle();
        // Waits for the reload: the item at index 1, or at 0 when one row is left, must no longer
        // be 王芳.
        waitFor(() -> adapter.getCount() > 0 && !"王芳".equals(adapter.getItem(adapter.getCount() > 1 ? 1 : 0).getRemarkName()));
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals("MALE", adapter.getItem(i).getGender());
            assertFalse(zhang.id.equals(adapter.getItem(i).getId()));
        }
        // Flat position 1 opens 李四, who is adapter item 0, so one list row precedes the adapter's
        // items.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SomePeopleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(li.id.equals(((UserBean) opened.getParcelableExtra("user")).getId()));
    }
}
