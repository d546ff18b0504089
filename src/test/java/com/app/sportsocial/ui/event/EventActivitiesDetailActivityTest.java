/*
 * Tests the event detail screen against events seeded in the store. The tests cover registering
 * and cancelling, chatting in the event's group, an organiser removing a participant, inviting
 * friends from the plus slot, and the "• • •" menu's favourite, report and share entries. Each
 * test creates the event as the organiser and then signs in the user whose view is under test
 * before opening the detail. people() and box() reach the avatar slots inside child 0 of the
 * registrant or invitee group, rebuilding the row on each call.
 */
package com.app.sportsocial.ui.event;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.sportsocial.chat.ChatActivity;
import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventActivitiesDetailActivityTest extends EventTestCase {

    /** Row 0 of the avatar group: the first five people of registrants (0) or invitees (1). */
    private static View people(EventActivitiesDetailActivity detail, int group) {
        // getChildView with no convertView builds a new row, so a call made after a click reflects
        // the changed state.
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expandableListView);
        return list.getExpandableListAdapter().getChildView(group, 0, false, null, list);
    }

    private static View box(View row, int box, int id) {
        // Each avatar row has three boxes; index 0 to 2 picks peopleBox1 to peopleBox3.
        int[] boxes = {R.id.peopleBox1, R.id.peopleBox2, R.id.peopleBox3};
        return row.findViewById(boxes[box]).findViewById(id);
    }

    /** Picks a menu entry of the "• • •" button. */
    private void menu(EventActivitiesDetailActivity detail, int item) {
        detail.findViewById(R.id.titleComplete).performClick();
        clickItem(menu(), context.getString(item));
    }

    @Test
    public void aUserJoinsAndLeavesAnEvent() {
        User organiser = signIn("阿强");
        // The event is created with the organiser already registered and 10 places, shown as the
        // "/10" in the count below.
        Store.Event e = event(organiser, "周末羽毛球", "1", 10, "20.00");
        User me = signIn("小美");
        final EventActivitiesDetailActivity detail = openDetail(e);
        assertEquals(context.getString(R.string.friend_ship_regist), text(detail, R.id.attendApply));

        detail.findViewById(R.id.attendApply).performClick();
        confirm();
        waitForToast(context.getString(R.string.friend_ship_regist_ok));
        // Registering appends me after the organiser.
        assertEquals(Arrays.asList(organiser.id, me.id), e.registered);
        assertEquals(context.getString(R.string.cancel_regist), text(detail, R.id.attendApply));
        // Two of the 10 places are taken: the organiser and me.
        assertEquals(context.getString(R.string.apply_number, "2/10"), text(detail, R.id.applyNumber));

        detail.findViewById(R.id.attendApply).performClick();
        confirm();
        waitForToast(context.getString(R.string.cancel_regist_ok));
        // Cancelling removes only me and leaves the organiser registered.
        assertEquals(Arrays.asList(organiser.id), e.registered);
    }

    @Test
    public void aParticipantChatsInTheEventsGroup() {
        User organiser = signIn("阿强");
        Store.Event e = event(organiser, "周末羽毛球", "1", 10, "20.00");
        User me = signIn("小美");
        // Logs into the chat service as me so that the message is sent under my id.
        EaseHelper.getInstance().login(me.id);
        EventActivitiesDetailActivity detail = openDetail(e);
        detail.findViewById(R.id.attendApply).performClick();
        confirm();
        waitForToast(context.getString(R.string.friend_ship_regist_ok));

        detail.findViewById(R.id.joinGroupChat).performClick();
        ChatActivity chat = follow(detail, ChatActivity.class);
        EditText box = find(chat.findViewById(R.id.container), EditText.class);
        box.setText("见面聊");
        find(chat.findViewById(R.id.container), Button.class).performClick();
        // After the chat login switches to the organiser, the group conversation named "activity"
        // plus the event id must end with the typed text.
        EaseHelper.getInstance().login(organiser.id);
        assertEquals("见面聊", EMChatManager.getInstance().getAllConversations()
                .get("activity" + e.id).getLastMessage().getText());
    }

    @Test
    public void theOrganiserRemovesAParticipant() {
        User organiser = signIn("阿强");
        Store.Event e = event(organiser, "周末羽毛球", "1", 10, "20.00");
        User other = signIn("小美");
        // 小美 is registered directly in the store, and the organiser signs back in before the
        // detail opens.
        e.registered.add(other.id);
        signIn(organiser);
        final EventActivitiesDetailActivity detail = openDetail(e);

        // Box 2 comes after the two registrants; after it is clicked, the organiser's select box
        // in box 0 stays invisible and 小美's in box 1 is clicked.
        box(people(detail, 0), 2, R.id.people).performClick();
        View row = people(detail, 0);
        assertEquals(View.INVISIBLE, box(row, 0, R.id.selectBox).getVisibility());
        box(row, 1, R.id.selectBox).performClick();
        confirm();
        // Removal leaves only the organiser, and the count then reads 1/10.
        waitFor(() -> e.registered.size() == 1);
        waitFor(() -> context.getString(R.string.apply_number, "1/10").equals(text(detail, R.id.applyNumber)));
    }

    @Test
    public void aParticipantInvitesFriendsFromThePlusSlot() {
        User organiser = signIn("阿强");
        Store.Event e = event(organiser, "周末羽毛球", "1", 10, "20.00");
        User friend = signIn("小丽");
        User me = signIn("小美");
        e.registered.add(me.id);
        final EventActivitiesDetailActivity detail = openDetail(e);

        // Nobody is invited yet, so box 0 of the invitee row is the plus slot; it opens the invite
        // screen with "invite" set to 1.
        box(people(detail, 1), 0, R.id.people).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.app.sportsocial.ui.invite.InviteFriendActivity", opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("invite", 0));

        ArrayList<UserBean> friends = new ArrayList<UserBean>(Arrays.asList(bean(friend)));
        // The chosen friends come back with result code 1; the screen sends the invitation and
        // then shows the friend's name in box 0.
        shadowOf(detail).receiveResult(opened, 1, new Intent().putExtra("friends", friends));
        waitFor(() -> e.invited.contains(friend.id));
        waitFor(() -> "小丽".equals(((TextView) box(people(detail, 1), 0, R.id.peopleName)).getText().toString()));
    }

    @Test
    public void theMenuAddsAndRemovesTheFavourite() {
        User organiser = signIn("阿强");
        Store.Event e = event(organiser, "周末羽毛球", "1", 10, "20.00");
        User me = signIn("小美");
        final EventActivitiesDetailActivity detail = openDetail(e);

        menu(detail, R.string.pop_menu_6);
        waitForToast(context.getString(R.string.evetn_collection_success));
        assertTrue(e.favourites.contains(me.id));
        // Waiting for the screen's own copy to be marked favourite before the menu is opened again
        // to pick the removal entry.
        waitFor(() -> detail.event.isFavorite());

        menu(detail, R.string.pop_menu_8);
        waitForToast(context.getString(R.string.remove_evetn_collection_success));
        assertFalse(e.favourites.contains(me.id));
    }

    @Test
    public void theMenuSharesAndReports() {
        User organiser = signIn("阿强");
        Store.Event e = event(organiser, "周末羽毛球", "1", 10, "20.00");
        User me = signIn("小美");
        e.registered.add(me.id);
        EventActivitiesDetailActivity detail = openDetail(e);
        // The report entry passes the event id and type "ACTIVITY" to ReportActivity, the same
        // extras ReportActivityTest uses for a user.
        menu(detail, R.string.pop_menu_5);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.app.sportsocial.ui.report.ReportActivity", report.getComponent().getClassName());
        assertEquals(e.id, report.getStringExtra("id"));
        assertEquals("ACTIVITY", report.getStringExtra("type"));

        // The share entry opens a dialog whose grid item 0 shares to QQ.
        menu(detail, R.string.pop_menu_4);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gridView)).performItemClick(null, 0, 0);
        waitForToast("QQ分享成功");
        // The parameters recorded for QQ must carry the event title and a page URL ending in
        // "/files/activity", the event id and ".html".
        Platform.ShareParams shared = Platform.shared.get(QQ.NAME);
        assertEquals("周末羽毛球", shared.title);
        assertTrue(shared.url.endsWith("/files/activity" + e.id + ".html"));
    }
}
