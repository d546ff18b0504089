/*
 * Loads a circle post's reply comments in pages of 10 and keeps them in comments. In loadComments,
 * the callback clears the list on page 1, appends the new rows, advances currentPage, and turns
 * pull-to-load on the bound list on only when a full page came back. In refresh mode 1 it also
 * pushes comments to the adapter and notifies executionListener. Pull-refresh reloads page 1, and
 * load-more asks for currentPage while hasMore is true. setCircle, and setLoadConfig with loading
 * enabled, must come first; replies that arrive before bindListView are dropped.
 */
package com.app.sportsocial.ui.circle.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.circle.CircleCommentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleCommentController extends BaseController implements Const, IXListViewListener {

    private CircleBean circle;
    ArrayList<CircleCommentBean> comments;
    int currentPage;
    /**
     * Counter bumped for each request; a callback applies its reply only if its captured number is
     * still the latest.
     */
    private int requestSeq;
    ExecutionListener executionListener;
    RefreshListView listView;
    BaseViewAdapter adapter;
    boolean hasMore;
    int refreshMode;//为1时在回调中刷新适配器并通知executionListener
    /**
     * Reset to 2 whenever page 1 is requested; getStartPage never returns less than 2.
     */
    private int startPage = 2;
    private boolean loadEnabled;

    public CircleCommentController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
        comments = new ArrayList<CircleCommentBean>();
    }

    public CircleCommentController(BaseFragment fragment, DataManager dataManager) {
        super(fragment, dataManager);
        comments = new ArrayList<CircleCommentBean>();
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    public void setExecutionListener(ExecutionListener executionListener) {
        this.executionListener = executionListener;
    }

    public void setLoadConfig(boolean loadEnabled, int refreshMode) {
        this.loadEnabled = loadEnabled;
        this.refreshMode = refreshMode;
    }

    public void bindListView(RefreshListView listView, BaseViewAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        listView.setXListViewListener(this);
    }

    public void loadComments(int page, boolean showLoading) {
        // Nothing is sent until setLoadConfig enables loading.
        if (!loadEnabled)
            return;
        HashMap params = retrofit.createOrderedParamMap();
        params.put("id", circle.getId());
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));
        if(page==1)startPage=2;
        // The callback reads currentPage. If two requests overlap, only the reply for the later
        // call's page is used.
        currentPage = page;
        final int request = ++requestSeq;
        // showLoading only sets the request's loading indicator.
        retrofit.setLoading(showLoading);
        api.httpGet("api/reply/listSportsFeedReply", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String data) {
                super.onMessage(data);
                if (request != requestSeq)
                    return;
                if (listView == null)
                    return;
                List<CircleCommentBean> datas = JSON.parseArray(data, CircleCommentBean.class);
                if (currentPage == 1) {
                    comments.clear();
                }

                // Fewer than 10 rows marks the last page; for example, 7 rows turn pull-to-load
                // off, while exactly 10 keep it on even if the next page is empty.
                if (datas.size() < 10) {
                    hasMore = false;
                    listView.setPullLoadEnable(false);
                } else {
                    hasMore = true;
                    listView.setPullLoadEnable(true);
                }

                comments.addAll(datas);
                // After page 1 arrives this is 2, so the next load-more asks for page 2.
                currentPage++;

                // In any other mode the list grows without touching the adapter, and callers read
                // it through getComments; mode 1 needs executionListener set.
                if (refreshMode == 1) {
                    adapter.setItems(comments);
                    stopRefreshing();
                    executionListener.onExecute("handler");
                } else {
                    stopRefreshing();
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                // On failure, comments, currentPage and hasMore stay as they were.
                stopRefreshing();
            }
        });
    }

    final void stopRefreshing() {
        if (listView != null)
            listView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        loadComments(1, false);
    }

    @Override
    public void onLoadMore() {
        // Sends nothing once the last page has been seen.
        if (hasMore)
            loadComments(currentPage, false);
    }

    public ArrayList<CircleCommentBean> getComments() {
        return comments;
    }

    public int getStartPage() {
        // For example, after setStartPage(0) this stores and returns 2.
        if(startPage<2)
            startPage=2;
        return startPage;
    }

    public void setStartPage(int startPage){
        this.startPage=startPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
