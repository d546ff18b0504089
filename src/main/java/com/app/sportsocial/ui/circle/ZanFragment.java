/*
 * Lists the users who praised a circle post, as a CircleDetailFragment driven by a
 * CircleZanController created in initController. initAdapter attaches the adapter and loads page
 * 1. Pull-refresh and load-more run the superclass handling first and then the controller's. Each
 * controller result is forwarded to the handler as message 1.
 */
package com.app.sportsocial.ui.circle;

import com.app.sportsocial.adapter.circle.CircleZanAdapter;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.ui.circle.controller.CircleZanController;

public class ZanFragment extends CircleDetailFragment implements ResultListener {

    private CircleZanController zanController;
    private CircleZanAdapter zanAdapter;

    @Override
    protected void initController() {
        super.initController();
        zanController = new CircleZanController(this, dataManager);
        zanController.setCircle(circle);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        listView.setAdapter(zanAdapter);
        // Loads only after the adapter is attached.
        loadZanList();
    }

    public void loadZanList() {
        zanController.loadPraiseUsers(1, true);
    }

    public void onZanResult(String data) {
        dataManager.sendMessage(handler, 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        zanController.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        zanController.onRefresh();
    }

    @Override
    public void onResult(Object result) {
        // Results are cast to String, so any other type throws ClassCastException.
        onZanResult((String) result);
    }
}
