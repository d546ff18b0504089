/*
 * Checks the match's registrants list: after a second user is added to the event, both names show,
 * and a tap on a row opens that user's profile with that user passed in the intent.
 */
package com.app.sportsocial.ui.match;

import android.content.Intent;
import android.widget.ListView;

import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class MatchInviteActivityTest extends MatchTestCase {

    @Test
    public void theRegistrantsShowAndATapOpensTheProfile() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "INDIVIDUAL");
        // The player signs in after the organiser and becomes the current user; the registration
        // is written straight into the store.
        User player = signIn("小丽");
        e.registered.add(player.id);
        EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        detail.findViewById(R.id.text14).performClick();
        MatchInviteActivity invite = follow(detail, MatchInviteActivity.class);
        // The list view is polled for because it is looked up only after the screen has set it up.
        waitFor(() -> invite.findViewById(R.id.xListView) != null);
        ListView list = (ListView) invite.findViewById(R.id.xListView);
        String shown = describe(list);
        assertTrue(shown, shown.contains("阿强") && shown.contains("小丽"));

        list.performItemClick(null, 1, 1);
        Intent profile = shadowOf(invite).getNextStartedActivity();
        assertEquals(SomePeopleDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The row at position 1 is expected to be the player, whose id the profile intent must
        // carry.
        assertEquals(player.id, ((UserBean) profile.getParcelableExtra("user")).getId());
    }
}
