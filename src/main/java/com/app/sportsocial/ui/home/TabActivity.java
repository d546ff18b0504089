package com.app.sportsocial.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.model.home.InBoxBean;
import com.app.sportsocial.ui.home.controller.TabController;
import com.app.sportsocial.ui.home.controller.TabController$TabListener;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

/**
 * The home tabs shown after sign-in: home, messages, contacts and my page.
 */
public class TabActivity extends BaseFragmentActivity implements View.OnClickListener,
        TabController$TabListener {
    private static final int[] TABS = {R.id.homeLayout, R.id.msgLayout, R.id.contactLayout, R.id.myLayout};
    private static final int[] TEXTS = {R.id.homeText, R.id.msgText, R.id.contactText, R.id.myText};
    private TabController controller;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        showTab(0);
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
        current = index;
        for (int i = 0; i < TEXTS.length; i++) {
            ((TextView) findViewById(TEXTS[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.foot_green : R.color.foot_grey));
        }
    }

    @Override
    public void onInboxLoaded(InBoxBean inbox) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("contactCount", String.valueOf(inbox.getNEW_FRIEND()));
        dataManager.saveAll(values);
    }

    @Override
    public void onBackPressed() {
        // Leaving the tabs closes the app's chain of screens.
        finishWithExtras(new Bundle(), 24);
    }
}
