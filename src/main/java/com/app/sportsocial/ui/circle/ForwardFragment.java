/*
 * Shows the users who forwarded a circle inside the shared circle detail fragment. initController
 * creates a CircleForwardController that reports here. initAdapter sets the list's adapter and
 * loads page 1 of forward users. Finished loads reach onResult, which posts message 1 to the
 * inherited handler. Paging and refresh run the parent's step first, then the controller's.
 */
package com.app.sportsocial.ui.circle;

import com.app.sportsocial.adapter.circle.CircleForwardAdapter;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.ui.circle.controller.CircleForwardController;

public class ForwardFragment extends CircleDetailFragment implements ResultListener {

    private CircleForwardController controller;
    private CircleForwardAdapter adapter;

    @Override
    public void onResult(Object result) {
        onForwardLoaded((String) result);
    }

    @Override
    protected void initController() {
        super.initController();
        controller = new CircleForwardController(this, dataManager);
        controller.setExecutionListener(executionListener);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        listView.setAdapter(adapter);

        loadData();
    }

    public void loadData() {
        // Starts from page 1. The flag's meaning is up to the controller.
        controller.loadForwardUsers(1, true);
    }

    public void onForwardLoaded(String id) {
        // Only the message code 1 is posted. The loaded id is not passed on.
        dataManager.sendMessage(handler, 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        controller.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        controller.onRefresh();
    }
}
