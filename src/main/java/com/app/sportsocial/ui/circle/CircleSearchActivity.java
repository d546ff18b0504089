/*
 * Runs the circle search screen: a search field, a result list backed by CircleSearchAdapter, and
 * a select label that opens a pop-up menu of three options. onCreate builds the title bar, menu
 * and list in that order, so popMenu exists before the label's click listener can use it. The
 * activity itself listens for menu item clicks, and any choice only dismisses the menu.
 */
package com.app.sportsocial.ui.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.circle.CircleSearchAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.PopMenu;
import com.cloudrui.sportsocial.R;

public class CircleSearchActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    private CircleSearchAdapter adapter;
    EditText searchEdit;
    TextView selectText;
    RefreshListView listView;
    PopMenu popMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_search);
        ButterKnife.inject(this);

        initTitleBar();
        onRefresh();
        initPopMenu();
        initList();
    }

    private void onRefresh() {

    }

    private void initList() {
        titleBar.setText(R.string.circle_search_title);

        // The adapter starts with no items (null is passed as its list).
        adapter = new CircleSearchAdapter(getSelf(), null, dataManager);
        listView.setAdapter(adapter);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.closeActivity(getSelf());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {

                                            }
                                        }
        );

        selectText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The menu opens anchored to the select label.
                popMenu.show(selectText);
            }
        });
    }

    private void initPopMenu() {
        int width = getResources().getDimensionPixelSize(R.dimen.pop_menu_width);
        popMenu = new PopMenu(getSelf(), width);
        // The three entries are string resource ids, which PopMenu shows in this order.
        popMenu.addItems(new Integer[]{R.string.pop_menu_1, R.string.pop_menu_2, R.string.pop_menu_3});
        popMenu.setItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        popMenu.dismiss();
    }
}
