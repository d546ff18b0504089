package com.app.sportsocial.chat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupDetailsActivityTest extends ChatTestCase {

    @Test
    public void theCreatorRenamesAddsAndRemovesMembersAndDismissesTheGroup() {
        User bob = chatUser("Bob");
        User cara = chatUser("Cara");
        // Ann signs in last and creates the group, so the phone's user is its creator.
        User ann = chatUser("Ann");
        final Store.ChatGroup group = group("Runners", ann, bob);
        ChatActivity chat = start(ChatActivity.class, new Intent(context, ChatActivity.class)
                .putExtra("userId", group.huanxinGroupId).putExtra("chatType", 2));
        chat.findViewById(R.id.titleComplete).performClick();
        final GroupDetailsActivity details = follow(chat, GroupDetailsActivity.class);
        final ListView members = (ListView) details.findViewById(R.id.list);
        waitFor(new Condition() {
            public boolean holds() {
                return shown(members).equals("[Ann] [Bob] ");
            }
        });
        assertTrue(shown(details.findViewById(R.id.rl_group_id)).contains(group.huanxinGroupId));

        ((EditText) details.findViewById(R.id.edit_group_name)).setText("Night runners");
        // The new name is typed first and then saved by tapping the rename row. The store's group
        // takes it once the success toast shows.
        details.findViewById(R.id.rl_change_group_name).performClick();
        waitForToast(details.getString(R.string.setting_success));
        assertEquals("Night runners", group.groupName);

        details.findViewById(R.id.addMember).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        // The friend picker is started with request code 42 in its "invite" extra. The picked
        // friends come back under "friends" with that same code.
        assertEquals(42, pick.getIntExtra("invite", 0));
        shadowOf(details).receiveResult(pick, 42, new Intent().putExtra("friends",
                new ArrayList<UserBean>(Arrays.asList(bean(cara)))));
        waitFor(new Condition() {
            public boolean holds() {
                return shown(members).equals("[Ann] [Bob] [Cara] ");
            }
        });

        // Long-pressing row 1, Bob, removes him from the group, and the member list keeps Ann then
        // Cara.
        members.getOnItemLongClickListener().onItemLongClick(members, null, 1, 0);
        waitFor(new Condition() {
            public boolean holds() {
                return shown(members).equals("[Ann] [Cara] ");
            }
        });
        assertEquals(Arrays.asList(ann.id, cara.id), group.memberIds);

        details.findViewById(R.id.btn_exitdel_grp).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return details.isFinishing();
            }
        });
        assertFalse(server.store.chatGroups.containsKey(group.huanxinGroupId));
        // Once the details of the dismissed group hand their result back, the chat also finishes,
        // with code 71.
        returnResult(details, chat);
        assertTrue(chat.isFinishing());
        assertEquals(71, shadowOf(chat).getResultCode());
    }

    @Test
    public void aMemberQuitsTheGroup() {
        User ann = chatUser("Ann");
        User bob = chatUser("Bob");
        Store.ChatGroup group = group("Runners", ann, bob);
        // Bob signed in last and is a plain member. The screen can also be opened directly with
        // just the "groupId" extra.
        final GroupDetailsActivity details = start(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", group.huanxinGroupId));
        details.findViewById(R.id.btn_exit_grp).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return details.isFinishing();
            }
        });
        assertEquals(Arrays.asList(ann.id), group.memberIds);
    }
}
