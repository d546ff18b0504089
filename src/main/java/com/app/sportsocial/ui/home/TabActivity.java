/*
 * Hosts the four home tabs as fragments in one container and switches between them by hiding and
 * showing, so a hidden fragment keeps its state. onCreate adds every fragment once, and showTab
 * swaps the visible fragment and refreshes tabs 1 to 3 each time one is shown. TabController
 * reports the loaded inbox back through onInboxLoaded.
 */
package com.app.sportsocial.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.model.Gps;
import com.app.sportsocial.model.home.InBoxBean;
import com.app.sportsocial.ui.home.controller.TabController;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

/**
 * The home tabs shown after sign-in: home, messages, contacts and my page.
 */
public class TabActivity extends BaseFragmentActivity implements View.OnClickListener,
        TabController.TabListener {
    /**
     * TABS, TEXTS and fragments must keep the same order and length, because index i ties together
     * a click target, its label and its fragment.
     */
    private static final int[] TABS = {R.id.homeLayout, R.id.msgLayout, R.id.contactLayout, R.id.myLayout};
    private static final int[] TEXTS = {R.id.homeText, R.id.msgText, R.id.contactText, R.id.myText};
    private final HomeFragment homeFragment = new HomeFragment();
    private final ConversationListFragment conversationFragment = new ConversationListFragment();
    private final ContactFragment contactFragment = new ContactFragment();
    private final MyFragment myFragment = new MyFragment();
    private final Fragment[] fragments = {homeFragment, conversationFragment, contactFragment, myFragment};
    private TabController controller;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a restart the fragment manager restores the old fragments by itself. Removing them
        // first keeps this class's own instances as the only ones, instead of stacking duplicates
        // in the container.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
        }
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setOnClickListener(this);
            transaction.add(R.id.content, fragments[i]);
            // Every fragment is added here and every one except the first is hidden, so a later
            // switch only toggles visibility.
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        showTab(0);
        Gps.getInstance(this).saveLocation();
        controller = new TabController(this, dataManager);
        controller.setListener(this);
        controller.loadInbox();
        controller.loadDistricts();
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // commitNow applies the switch right away, so current changes only after the new fragment
        // is shown.
        getSupportFragmentManager().beginTransaction().hide(fragments[current])
                .show(fragments[index]).commitNow();
        current = index;
        for (int i = 0; i < TEXTS.length; i++) {
            ((TextView) findViewById(TEXTS[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.foot_green : R.color.foot_grey));
        }
        // Tab 0 is not refreshed. The other tabs reload each time they are shown, including a
        // repeat tap on the tab that is already visible.
        if (index == 1) {
            conversationFragment.refreshConversations();
        } else if (index == 2) {
            contactFragment.onRefresh();
        } else if (index == 3) {
            myFragment.onRefresh();
        }
    }

    /**
     * The unread chat messages, shown as the messages tab's dot.
     */
    public int getUnreadCount() {
        int count = conversationFragment.getUnreadCount();
        // Reading the count also shows or hides the dot on the messages tab, so each call brings
        // the dot in line with the count.
        findViewById(R.id.msgDash).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return count;
    }

    @Override
    public void onInboxLoaded(InBoxBean inbox) {
        HashMap<String, String> values = new HashMap<String, String>();
        // The new-friend count is saved under "contactCount" before the contact tab is asked to
        // refresh its unread display.
        values.put("contactCount", String.valueOf(inbox.getNEW_FRIEND()));
        dataManager.saveAll(values);
        contactFragment.refreshUnread();
    }

    @Override
    public void onBackPressed() {
        // Leaving the tabs closes the app's chain of screens.
        finishWithExtras(new Bundle(), 24);
    }
}
