/*
 * Lets the user pick one or more venue types from a list loaded by a selection controller,
 * pre-checking any types passed in under "select_site_type" and returning the picks under "types".
 * Setup runs in a fixed order: views are bound, the controller and empty list are created, the
 * adapter is built on that list, and only then does loading start. Results arrive in onResult,
 * which needs the adapter to exist.
 */
package com.app.sportsocial.ui.site;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.site.SiteSelectAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.edit.controller.MutiSelectController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class SiteSelectActivity
        extends BaseActivity
        implements ArrayResultListener {

    private ArrayList<UserHobbyBean> items;
    ListView listView;
    private ArrayList<UserHobbyBean> selectedTypes;
    SiteSelectAdapter adapter;
    private MutiSelectController selectController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_select);
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initView();
        selectController.loadTagList();
    }

    private void onRefresh() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Without extras, selectedTypes stays null and nothing is pre-checked.
            selectedTypes =
                    (ArrayList<UserHobbyBean>) bundle.get("select_site_type");
        }
        // The adapter is built on this same list object, and onResult refills it in place.
        items = new ArrayList<UserHobbyBean>();
        selectController = new MutiSelectController(this, dataManager);
        selectController.setResultListener(this);
    }

    private void initView() {
        titleBar.setText(R.string.site_select_type_title);
        titleComplete.setText(R.string.confirm);
        adapter = new SiteSelectAdapter(getSelf(), items, dataManager);
        if (selectedTypes != null) {
            adapter.setSelected(selectedTypes);
        }
        listView.setAdapter(adapter);
        initListener();
        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming requires at least one selected type; otherwise only an error toast is
                // shown.
                if (adapter.getSelected().size() == 0) {
                    dataManager.showToast(R.string.site_select_type_error);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("types", adapter.getSelected());
                    // Result code 25 goes with the bundle to finishWithExtras.
                    finishWithExtras(bundle, 25);
                }
            }
        });

    }

    private void initListener() {

    }

    @Override
    public void onBackPressed() {
        AppUtil.closeActivity(getSelf());
    }

    @Override
    public void onResult(ArrayList list) {
        items.clear();
        items.addAll(list);
        // Matching uses contains, so a loaded item is checked when it equals one of the passed-in
        // types; e.g. passed [A] and loaded [A, B] marks only A.
        if (selectedTypes != null) {
            for (int i = 0; i < items.size(); i++) {
                if (selectedTypes.contains(items.get(i))) {
                    items.get(i).setIsSelect(true);
                }
            }
        }
        adapter.setItems(items);
    }
}
