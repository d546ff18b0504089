/*
 * Tests the group list and group creation. GroupsActivity loads the groups the phone's user
 * belongs to from the server, filters them by name and opens a group chat. NewGroupActivity
 * creates a group with friends picked in InviteFriendActivity. Row counts come from the adapter
 * under the list's header rows, so they count groups only.
 */
package com.app.sportsocial.chat;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsActivityTest extends ChatTestCase {

    private void waitForRows(final ListView list, final int rows) {
        waitFor(new Condition() {
            public boolean holds() {
                // Polls the unwrapped adapter, since the groups arrive from the server after the
                // screen starts.
                return adapter(list).getCount() == rows;
            }
        });
    }

    @Test
    public void theJoinedGroupsShowFilterAndOpenTheGroupChat() {
        User bob = chatUser("Bob");
        User ann = chatUser("Ann");
        Store.ChatGroup runners = group("Runners", bob, ann);
        group("Climbers", ann);
        group("Bob's own", bob);
        GroupsActivity groups = start(GroupsActivity.class, new Intent());
        ListView list = (ListView) groups.findViewById(R.id.list);
        // Ann, the phone's user, belongs to Runners and Climbers but not to Bob's own group, so
        // two rows load.
        waitForRows(list, 2);

        ((EditText) groups.findViewById(R.id.filter_edit)).setText("Run");
        assertEquals(1, adapter(list).getCount());
        // List position 2 is the first group row: the wrapped list holds two rows before it, as
        // getView(2) in the next test also shows.
        list.performItemClick(null, 2, 0);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Type 2 opens the chat as a group chat, with the group id in userId.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(runners.huanxinGroupId, chat.getStringExtra("userId"));
    }

    @Test
    public void aNewGroupWithPickedFriendsShowsInTheList() {
        User bob = chatUser("Bob");
        User ann = chatUser("Ann");
        GroupsActivity groups = start(GroupsActivity.class, new Intent());
        ListView list = (ListView) groups.findViewById(R.id.list);
        groups.findViewById(R.id.rl_group).performClick();
        NewGroupActivity newGroup = follow(groups, NewGroupActivity.class);

        ((EditText) newGroup.findViewById(R.id.edit_group_name)).setText("Runners");
        ((EditText) newGroup.findViewById(R.id.edit_group_introduction)).setText("Mornings");
        newGroup.findViewById(R.id.titleComplete).performClick();
        Intent pick = shadowOf(newGroup).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), pick.getComponent().getClassName());
        Intent picked = new Intent().putExtra("friends", new ArrayList<UserBean>(Arrays.asList(bean(bob))));
        // Returns Bob from the friend picker with request code 42, after which the group is
        // created on the server.
        shadowOf(newGroup).receiveResult(pick, 42, picked);
        waitForToast(newGroup.getString(R.string.create_success));
        // NewGroupActivity ends with result code 21. In the store, Ann is the creator and is
        // listed before Bob.
        assertEquals(21, shadowOf(newGroup).getResultCode());
        Store.ChatGroup created = null;
        for (Store.ChatGroup group : server.store.chatGroups.values()) {
            created = ann.id.equals(group.creatorId) ? group : created;
        }
        assertEquals("Mornings", created.groupDesc);
        assertEquals(Arrays.asList(ann.id, bob.id), created.memberIds);

        returnResult(newGroup, groups);
        // Handing the result back makes the list reload, now with the single new group.
        waitForRows(list, 1);
        assertEquals("Runners", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        chatUser("Ann");
        NewGroupActivity newGroup = start(NewGroupActivity.class, new Intent());
        newGroup.findViewById(R.id.titleComplete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A blank name shows a dialog with the empty-name message and starts no picker.
        assertTrue(describe(dialog.getWindow().getDecorView()).contains(newGroup.getString(R.string.Group_name_cannot_be_empty)));
        assertNull(shadowOf(newGroup).getNextStartedActivity());
    }
}
