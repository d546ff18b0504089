/*
 * Reuses EventListActivity's list, dropdowns and refresh flow to list people instead of events.
 * Each dropdown choice sets a filter on SomePeopleController: range for distance, tags for the
 * hobby and gender for the sort slot. Every refresh or reload requests page 1. District loading is
 * switched off and the sort options are replaced by gender options.
 */
package com.app.sportsocial.ui.people;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.app.sportsocial.adapter.people.SomePeopleAdapter;
import com.app.sportsocial.ui.event.EventListActivity;
import com.app.sportsocial.ui.people.controller.SomePeopleController;
import com.cloudrui.sportsocial.R;

/**
 * 找朋友页面
 */
public class SomePeopleActivity extends EventListActivity {
    SomePeopleController controller;
    private SomePeopleAdapter adapter;

    @Override
    protected void onRefresh() {
        controller.loadPage(1, false);
    }

    @Override
    protected void initController() {
        super.initController();
        // This is assigned after super.initController(), so the gender labels replace whatever the
        // base call put in sortOptions.
        sortOptions = genderOptions;//性别选项
        controller = new SomePeopleController(this, dataManager);
    }

    @Override
    protected void loadDistricts() {
        //在此不加载行政区
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleSearch.setVisibility(View.GONE);
        titleComplete.setVisibility(View.GONE);
        titleBar.setText(R.string.find_friend);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position is shifted down by one to map onto the users list, so position 1
                // opens the first user.
                bundle.putParcelable("user", (Parcelable) controller.getUsers().get(position - 1));
                openActivity(SomePeopleDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    protected void initDropdowns() {
        super.initDropdowns();
        // The near dropdown gets nearLabels with item 0 selected.
        nearDropdown.setData(null, nearLabels, 0);
        intelButton.setText(R.string.drop_3);
    }

    @Override
    protected void initAdapter() {
        adapter = new SomePeopleAdapter(this, controller.getUsers(), dataManager);
        listView.setAdapter(adapter);
        controller.bindViews(listView, adapter);
    }

    @Override
    protected void selectNear(int index, Object extra) {
        // When nearRadiusKm gives null for the index, the range filter is cleared and the button
        // goes back to its default label.
        String model = nearRadiusKm(index);
        if (model != null) {
            controller.setRange(model);
            nearButton.setText(nearLabels.get(index));
        } else {
            controller.setRange(null);
            nearButton.setText(R.string.drop_1);
        }
    }

    @Override
    protected void selectTag(int index) {
        // Index 0 is the no-filter entry, so the hobby list is offset by one; for example, index 3
        // selects hobbies.get(2).
        if (index > 0) {
            controller.setTags(hobbies.get(index - 1).getId());
            eventButton.setText(hobbies.get(index - 1).getTagName());
        } else {
            controller.setTags(null);
            eventButton.setText(R.string.drop_2);
        }
    }

    /**
     * Three choices: index 0 means any gender, 1 male and 2 female.
     */
    private String[] genderOptions = new String[]{"性别不限", "男", "女"};

    @Override
    protected void selectSort(int index) {
        if (index > 0) {
            String gender;
            // For any index above 0, a label equal to the female string gives "FEMALE" and every
            // other label gives "MALE". Index 0 clears the gender filter.
            if(sortLabels.get(index).equals(getString(R.string.female)))
                gender = "FEMALE";
            else
                gender = "MALE";
            controller.setGender(gender);
            intelButton.setText(sortLabels.get(index));
        } else {
            controller.setGender(null);
            intelButton.setText(R.string.drop_3);
        }
    }

    @Override
    protected void reloadEvents() {
        // controller is null until initController runs, so a call before that does nothing.
        if (controller != null) {
            controller.loadPage(1, false);
        }
    }
}
