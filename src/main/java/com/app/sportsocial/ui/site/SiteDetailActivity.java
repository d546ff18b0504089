/*
 * Shows one venue taken from the "site" extra: its address, phone and rating in one text view, and
 * a refreshable list of comments that the controller loads. The controller holds the current site,
 * and the comment list is passed to the adapter. The booking, rating and error screens read the
 * site back from the controller through siteExtras, so onSiteSelected must have stored it before
 * any of their buttons is used. Results from the screens opened here either close this screen,
 * passing their extras on, or reload the comments.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sportsocial.adapter.site.NetFriendEvaluationAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.SiteActivityListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.ui.site.controller.SiteActivitesController;
import com.cloudrui.sportsocial.R;

/**
 * One venue with its users' comments; from here it is booked, rated or reported.
 */
public class SiteDetailActivity extends BaseActivity implements SiteActivityListener<SiteBean> {
    /**
     * Created in onCreate before anything else uses it, so every other method assumes onCreate has
     * already run.
     */
    private SiteActivitesController controller;
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_detail);
        initTitleBar();
        infoView = (TextView) findViewById(R.id.tvInfo);
        // Must exist before onSiteSelected below, which stores the site in it.
        controller = new SiteActivitesController(this, dataManager);
        controller.setActivityListener(this);
        // Assumes the intent carries extras with a SiteBean under "site"; without them this line
        // throws.
        onSiteSelected((SiteBean) getIntent().getExtras().get("site"));
        RefreshListView listView = (RefreshListView) findViewById(R.id.xListView);
        // The adapter is built over the controller's comment list.
        NetFriendEvaluationAdapter adapter = new NetFriendEvaluationAdapter(getSelf(), dataManager, controller.getComments());
        listView.setAdapter(adapter);
        controller.bindViews(listView, adapter, (LinearLayout) findViewById(R.id.emptyLayout));
        // The first load starts only after bindViews, so the controller has already been given the
        // list view, adapter and empty layout by then.
        controller.onRefresh();

        findViewById(R.id.tvBook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking screen also receives this screen's own intent action.
                openActivityWithAction(SiteBookingActivity.class, getIntent().getAction(), siteExtras(), true);
            }
        });
        findViewById(R.id.tvRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SiteRateActivity.class, siteExtras(), true);
            }
        });
        findViewById(R.id.tvError).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SiteErrorActivity.class, siteExtras(), false);
            }
        });
    }

    /** The venue and the sport tag this screen was opened with. */
    private Bundle siteExtras() {
        // Copies every incoming extra so the other keys go along, then overwrites "site" with the
        // controller's current site, which may differ from the launch one if onSiteSelected ran
        // again.
        Bundle bundle = new Bundle(getIntent().getExtras());
        bundle.putParcelable("site", controller.getSite());
        return bundle;
    }

    @Override
    public void onSiteSelected(SiteBean site) {
        controller.setSite(site);
        titleBar.setText(site.getVenueName());
        // Builds three lines: address, phone, then the rating with one decimal and the count in
        // brackets, e.g. "4.5 (12)".
        infoView.setText(emptyIfNull(site.getAddress()) + "\n" + emptyIfNull(site.getTel()) + "\n"
                + dataManager.formatFloat(site.getRating(), "0.0") + " (" + site.getRatingCount() + ")");
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Code 24 closes this screen with the same code and the returned extras, so data must not
        // be null then; code 21 reloads the comments; any other code gets only the base handling.
        if (resultCode == 24) {
            finishWithExtras(data.getExtras(), 24);
        } else if (resultCode == 21) {
            controller.onRefresh();
        }
    }
}
