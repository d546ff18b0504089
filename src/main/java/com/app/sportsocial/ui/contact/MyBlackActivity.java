/*
 * Shows the blacklist in a swipeable XListView and lets an entry be removed after a confirmation
 * dialog. onCreate injects the views, creates MyBlackController, builds the adapter over the
 * controller's user list, hands the list, image, text and adapter to the controller, then calls
 * loadBlacklist(1, false). The controller must exist before initViews runs, because the adapter
 * reads controller.getUsers().
 */
package com.app.sportsocial.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.contact.MyBlackAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.XListView;
import com.app.sportsocial.listview.swipe.BaseSwipeListViewListener;
import com.app.sportsocial.ui.contact.controller.MyBlackController;
import com.app.sportsocial.ui.contact.listener.MyBlackListener;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

public class MyBlackActivity extends BaseActivity implements MyBlackListener {
    MyBlackController controller;
    private MyBlackAdapter adapter;
    XListView listView;
    ImageView imageView;
    TextView  contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_black);
        ButterKnife.inject(this);
        initTitleBar();
        // Despite its name, onRefresh only creates the controller here; initViews needs it, so
        // this call must come before initViews.
        onRefresh();
        initViews();
        // Loading starts only after bindViews, so the controller already holds the list,
        // empty-state views and adapter it fills.
        controller.loadBlacklist(1, false);

    }

    private void onRefresh() {
        controller = new MyBlackController(this, dataManager);
    }

    private void initViews() {
        titleBar.setText(R.string.my_black_title);

        adapter = new MyBlackAdapter(getSelf(), controller.getUsers(), dataManager);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // The image and text views are handed to the controller along with the list and adapter,
        // so the controller drives all of them.
        controller.bindViews(listView, imageView, contentText, adapter);
        listView.setSwipeListViewListener(new TestBaseSwipeListViewListener());
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.closeActivity(getSelf());
            }
        });
    }


    @Override
    public void onRemoveBlack(final int position) {
        // Any row left swiped open is closed before the dialog appears.
        listView.closeOpenedItems();
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
            @Override
            public void showMessage(String id) {
                super.showMessage(id);
                // Removal happens only from the dialog's confirm callback; cancelling leaves the
                // list unchanged, and the row position captured at tap time is passed as is.
                controller.removeFromBlacklist(position);
            }
        }, R.string.dialog_is_remove_black_friend);
    }

    /**
     * Passes each swipe straight to the base listener and adds no behaviour of its own.
     */
    class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {
        @Override
        public void onSwipeAction(int position) {
            super.onSwipeAction(position);
        }
    }
}
