/*
 * Tests another user's profile in two states. For a stranger, the message button opens a friend
 * request and the settings button is hidden. For a friend, the button reads as chat and the
 * settings screen renames, blacklists and deletes the friend. After each action the test reads
 * back the server store to confirm the change arrived.
 */
package com.app.sportsocial.ui.contact;

import android.widget.EditText;
import android.widget.ListView;

import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.apply.ApplyFriendActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.ui.people.SomePeopleSettingActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ContactTestCase {

    /**
     * Only the id is set on the UserBean passed in; the screen loads the rest, and the wait ends
     * once the username appears in the list.
     */
    private SomePeopleDetailActivity profile(User u) {
        UserBean probe = new UserBean();
        probe.setId(u.id);
        final SomePeopleDetailActivity screen = start(SomePeopleDetailActivity.class, with(SomePeopleDetailActivity.class, "user", probe));
        waitFor(() -> describe(screen.findViewById(R.id.listParticipateDynamic)).contains(u.username));
        return screen;
    }

    @Test
    public void aStrangersProfileOffersAFriendRequest() {
        User li = user("李四");
        li.personalSign = "天天打球";
        signIn("me");
        SomePeopleDetailActivity screen = profile(li);
        // The personal signature is shown through the individuality_signature format string.
        assertTrue(describe(screen.findViewById(R.id.listParticipateDynamic)).contains(context.getString(R.string.individuality_signature, "天天打球")));
        assertEquals(context.getString(R.string.send_message), text(screen, R.id.sendMessage));
        // The settings button is hidden for someone who is not a friend.
        assertFalse(screen.findViewById(R.id.titleComplete).isShown());
        screen.findViewById(R.id.sendMessage).performClick();
        assertEquals(ApplyFriendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFriendIsRenamedBlackListedAndDeleted() {
        User li = user("李四");
        User me = signIn("me");
        befriend(me, li);
        SomePeopleDetailActivity detail = profile(li);
        // For a friend, the same button shows send_chat instead of send_message.
        assertEquals(context.getString(R.string.send_chat), text(detail, R.id.sendMessage));
        detail.findViewById(R.id.titleComplete).performClick();
        SomePeopleSettingActivity setting = follow(detail, SomePeopleSettingActivity.class);

        ((EditText) setting.findViewById(R.id.etRemark)).setText("老李");
        setting.findViewById(R.id.confirm).performClick();
        waitForToast(context.getString(R.string.setting_success));
        // The remark is saved as remarkName on my friendship entry for Li.
        assertEquals("老李", server.store.friends.get(me.id).get(li.id).remarkName);

        ListView list = (ListView) setting.findViewById(R.id.listView);
        // Row 3 of the settings list is clicked; the wait that follows expects Li in my blacklist.
        list.getAdapter().getView(3, null, list).performClick();
        waitFor(() -> server.store.blacklists.get(me.id).contains(li.id));

        setting.findViewById(R.id.delete).performClick();
        // Deleting goes through a confirmation dialog before the request is sent.
        confirm();
        waitFor(() -> setting.isFinishing());
        // The finishing screen must set result code 32, and the friendship must be gone from the
        // store.
        assertEquals(32, shadowOf(setting).getResultCode());
        assertFalse(server.store.friends.get(me.id).containsKey(li.id));
    }
}
