/*
 * Shows a circle's comments inside the shared circle detail fragment. initController creates a
 * CircleCommentController reporting to this fragment and the inherited execution listener.
 * initAdapter then binds an adapter over the controller's comment list and loads page 1. When
 * loading finishes, onResult posts message 1 to the inherited handler. Paging and refresh run the
 * parent's step first, then the controller's.
 */
package com.app.sportsocial.ui.circle;

import com.app.sportsocial.adapter.circle.CircleCommentAdapter;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.ui.circle.controller.CircleCommentController;

import java.util.ArrayList;

public class CommentFragment extends CircleDetailFragment implements ResultListener {

    private CircleCommentController controller;
    private CircleCommentAdapter adapter;

    @Override
    public void onResult(Object result) {
        onCommentLoaded((String) result);
    }

    @Override
    protected void initController() {
        super.initController();
        controller = new CircleCommentController(this, dataManager);
        controller.setExecutionListener(executionListener);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // This reads controller.getComments(), so initController must already have run.
        adapter = new CircleCommentAdapter(getActivity(), controller.getComments(), dataManager);
        adapter.setItems(controller.getComments());
        listView.setAdapter(adapter);

        loadData();
    }

    public void loadData() {
        controller.loadComments(1, true);
    }

    public void onCommentLoaded(String id) {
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

    /**
     * Returns the controller's own list, which the adapter also shows.
     */
    public ArrayList<CircleCommentBean> getComments() {
        return controller.getComments();
    }
}
