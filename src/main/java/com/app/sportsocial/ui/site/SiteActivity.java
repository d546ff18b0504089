/*
 * Lists venues through SiteController, which keeps the site list and the filter values. The
 * activity wires its views to the controller and turns each user action into a filter change
 * followed by a reload from page 1. District and sport-type filters come back as results 27 and 25
 * from the two picker screens, and the search key is set when the keyboard action fires. An
 * optional tag from the caller limits the list to one sport from the start, and action decides
 * what a tap on a row does.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.sportsocial.adapter.site.SiteAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.Gps;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.site.controller.SiteController;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * Venues near the user, searched by name and filtered by district and sport type. With action
 * "select" a tapped venue goes back to the caller (result 11); otherwise it opens the venue.
 */
public class SiteActivity extends BaseActivity {
    RefreshListView listView;
    EditText searchEdit;
    TextView areaView;
    TextView typeView;

    private SiteController controller;
    /**
     * The launching intent's action, null when none was set; "select" and "order" change what taps
     * and results do.
     */
    private String action;
    /**
     * Optional sport tag from the caller, also forwarded to the venue detail screen.
     */
    private UserHobbyBean tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        initTitleBar();
        action = getIntent().getAction();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The value is cast, so the "tag" extra must be a UserHobbyBean when present; a
            // missing key leaves tag null.
            tag = (UserHobbyBean) extras.get("tag");
        }
        controller = new SiteController(this, dataManager);
        // From the event's bucket picker only venues of the event's sport are wanted.
        if (tag != null) {
            controller.setTags(tag.getId());
        }
        initView();
        // Stores the device's location for the next searches; this one sends the last stored.
        Gps.getInstance(this).saveLocation();
        // First page, with only the caller's tag, if any, as a filter.
        controller.loadSites(1, false);
    }

    private void initView() {
        titleBar.setText("场馆");
        titleComplete.setText(R.string.site_add_title);
        listView = (RefreshListView) findViewById(R.id.xListView);
        searchEdit = (EditText) findViewById(R.id.etSearch);
        areaView = (TextView) findViewById(R.id.tvArea);
        typeView = (TextView) findViewById(R.id.tvType);
        SiteAdapter adapter = new SiteAdapter(getSelf(), dataManager, controller.getSites());
        listView.setAdapter(adapter);
        controller.bindViews(listView, adapter);

        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SiteAddActivity.class, false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of the sites because of the list header.
                Bundle bundle = new Bundle();
                bundle.putParcelable("site", controller.getSites().get(position - 1));
                // In select mode the chosen site returns to the caller as result 11 without the
                // tag. Otherwise the tag and the same action go along to the detail screen.
                if ("select".equals(action)) {
                    finishWithExtras(bundle, 11);
                } else {
                    bundle.putParcelable("tag", tag);
                    openActivityWithAction(SiteDetailActivity.class, action, bundle, true);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on any editor action because actionId is not checked, and trims spaces, so
                // "  park " searches for "park". Returning true consumes the action.
                controller.setSearchKey(v.getText().toString().trim());
                controller.loadSites(1, true);
                return true;
            }
        });
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SiteAreaActivity.class, true);
            }
        });
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SiteSelectActivity.class, true);
            }
        });
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Each branch reads data.getExtras() directly, so a picker must return its value in extras
        // together with its result code.
        if (resultCode == 27) {
            DistrictBean district = (DistrictBean) data.getExtras().get("district");
            areaView.setText(district.getName());
            controller.setDistrictCodes(district.getCode());
            controller.loadSites(1, true);
        } else if (resultCode == 25) {
            // The list is joined into two comma lists in the same order. Example: tags "Tennis"
            // (id 3) and "Golf" (id 8) show "Tennis,Golf" and filter on "3,8". An empty list gives
            // empty text and passes "" to setTags in place of the caller's tag.
            ArrayList<UserHobbyBean> types = (ArrayList<UserHobbyBean>) data.getExtras().get("types");
            StringBuilder names = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            for (UserHobbyBean type : types) {
                // The separator goes in only once something has been appended, so neither list
                // starts with a comma.
                names.append(names.length() == 0 ? "" : ",").append(type.getTagName());
                ids.append(ids.length() == 0 ? "" : ",").append(type.getId());
            }
            typeView.setText(names);
            controller.setTags(ids.toString());
            controller.loadSites(1, true);
        } else if (resultCode == 24 && "order".equals(action)) {
            // The venue was booked for the event: the bucket picker reloads on 21.
            finishWithExtras(data.getExtras());
        }
    }
}
