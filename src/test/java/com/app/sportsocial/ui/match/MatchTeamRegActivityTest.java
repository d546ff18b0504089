/*
 * Drives match registration from the detail screen in three cases: a team entry with a leader and
 * an added member that goes on to payment, an entry to a match with no groups, and an entry
 * rejected for its ID number. Each test reads back what the server kept in match.registrations,
 * and the team test also reads the store's orders.
 */
package com.app.sportsocial.ui.match;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.app.sportsocial.ui.pay.PayActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchTeamRegActivityTest extends MatchTestCase {
    /**
     * One card number serves every player, and the team test shows that the member's copy comes
     * back with a lowercase x.
     */
    private static final String ID_CARD = "11010519491231002X";

    /**
     * Clicks apply, answers with confirm(), then follows to the registration screen that the
     * detail screen started.
     */
    private MatchTeamRegActivity openRegistration(EnterpriseEventActivitiesDetailActivity detail) {
        detail.findViewById(R.id.attendApply).performClick();
        confirm();
        return follow(detail, MatchTeamRegActivity.class);
    }

    private static void fill(ViewGroup block, int id, String text) {
        ((EditText) block.findViewById(id)).setText(text);
    }

    /**
     * Opens the group chooser and clicks the row whose text is the given name in the dialog shown
     * last.
     */
    private void pickGroup(MatchTeamRegActivity reg, String name) {
        reg.findViewById(R.id.tvSelect).performClick();
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), name);
    }

    @Test
    public void aTeamRegistersAndPays() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "TEAM");
        User me = signIn("小美");
        EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        MatchTeamRegActivity reg = openRegistration(detail);
        ViewGroup blocks = (ViewGroup) reg.findViewById(R.id.regLayout);
        // The first player block starts out filled with the signed-in user's name.
        assertEquals(me.username, ((EditText) blocks.getChildAt(0).findViewById(R.id.etName)).getText().toString());

        ((EditText) reg.findViewById(R.id.etTitle)).setText("飞羽队");
        pickGroup(reg, "女子组");
        fill(blocks, R.id.etCard, ID_CARD);
        // tvAdd appends a second player block, which is reached below as child 1.
        reg.findViewById(R.id.tvAdd).performClick();
        ViewGroup member = (ViewGroup) blocks.getChildAt(1);
        fill(member, R.id.etName, "小丽");
        fill(member, R.id.etMobile, "13900000001");
        fill(member, R.id.etCard, ID_CARD);
        reg.findViewById(R.id.titleComplete).performClick();
        // The started pay screen marks the end of the submission, so the store is read only after
        // this wait.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);

        Map<String, String> stored = match.registrations.get(0);
        assertEquals("飞羽队", stored.get("teamName"));
        // Group 1 is 女子组, the second group match() adds, which pickGroup chose above.
        assertEquals(match.groups.get(1).get("id"), stored.get("groupId"));
        List<Map> players = JSON.parseArray(stored.get("application"), Map.class);
        assertEquals("LEADER", players.get(0).get("registerType"));
        assertEquals("MEMBER", players.get(1).get("registerType"));
        // The member was typed with ID_CARD's uppercase X but is stored with a lowercase one.
        assertEquals("11010519491231002x", players.get(1).get("regIdentificationId"));
        // The newest order in the store is the one this registration made.
        Store.Order order = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals("WAITING_FOR_PAY", order.orderStatus);

        PayActivity pay = follow(reg, PayActivity.class);
        assertEquals(order.id, ((OrderBean) pay.getIntent().getParcelableExtra("order")).getId());
        pay.findViewById(R.id.titleBack).performClick();
        returnResult(pay, reg);
        // Backing out of the pay screen and handing its result back leaves the registration screen
        // with result code 84.
        assertEquals(84, shadowOf(reg).getResultCode());
        returnResult(reg, detail);
        // The detail screen updates once the result reaches it, and its text11 field comes to
        // contain 2.
        waitFor(() -> text(detail, R.id.text11).contains("2"));
    }

    @Test
    public void aMatchWithoutGroupsTakesARegistration() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "INDIVIDUAL");
        // With both groups removed, the test never picks one, and the entry is still accepted.
        match.groups.clear();
        signIn("小美");
        MatchTeamRegActivity reg = openRegistration(openMatch(e));
        fill((ViewGroup) reg.findViewById(R.id.regLayout), R.id.etCard, ID_CARD);
        reg.findViewById(R.id.titleComplete).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(1, match.registrations.size());
    }

    @Test
    public void aWrongIdCardIsMarkedAndNothingIsSent() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "INDIVIDUAL");
        signIn("小美");
        MatchTeamRegActivity reg = openRegistration(openMatch(e));
        pickGroup(reg, "男子组");
        // This is ID_CARD with a different final check character, which the toast below reports as
        // wrong.
        fill((ViewGroup) reg.findViewById(R.id.regLayout), R.id.etCard, "110105194912310021");
        reg.findViewById(R.id.titleComplete).performClick();
        waitForToast("身份证号码校验位错误");
        // No registration reaches the store.
        assertTrue(match.registrations.isEmpty());
    }
}
