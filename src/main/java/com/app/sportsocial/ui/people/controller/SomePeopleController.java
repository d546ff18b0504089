/*
 * Loads nearby user candidates page by page and feeds them into a pull-to-refresh list. Each
 * request carries the stored latitude and longitude plus any of range, gender and tags that were
 * set. bindViews must run before loadPage, because the request and its callbacks use the bound
 * list view and adapter. The list view calls back into onRefresh and onLoadMore, which both
 * re-enter loadPage. page and hasMore carry paging state between calls, and requestSeq lets only
 * the most recent request change the user list.
 */
package com.app.sportsocial.ui.people.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.people.SomePeopleAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.user.UserBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SomePeopleController extends BaseController implements Const, RefreshListView.IXListViewListener {

    RefreshListView refreshListView;
    SomePeopleAdapter adapter;
    /**
     * Filters left null are omitted from the query; a setter call takes effect on the next
     * loadPage.
     */
    private String range, gender, tags;

    /**
     * Set to the requested page when a request starts, then incremented after a successful
     * response, so it then holds the next page to fetch.
     */
    int page;
    private int requestSeq;
    boolean hasMore;
    /**
     * Accumulates users across pages; this same list is handed to the adapter and returned by
     * getUsers.
     */
    ArrayList<UserBean> users = new ArrayList<UserBean>();

    public SomePeopleController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void bindViews(RefreshListView refreshListView, SomePeopleAdapter adapter) {
        this.refreshListView = refreshListView;
        this.adapter = adapter;
        // Load-more stays off until a response returns a full page.
        this.refreshListView.setPullLoadEnable(false);
        this.refreshListView.setXListViewListener(this);
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void loadPage(int p, boolean show) {
        // Not started by a pull gesture: let the list show its refresh state itself
        if (!show)
            refreshListView.startRefresh();

        HashMap<String, String> paramMap = retrofit.createOrderedParamMap();

        paramMap.put("latitude", dataManager.getPreference("latitude"));
        paramMap.put("longitude", dataManager.getPreference("longitude"));

        if (range != null) {
            paramMap.put("range", range);
        }
        if (gender != null) {
            paramMap.put("gender", gender);
        }
        if (tags != null) {
            paramMap.put("tags", tags);
        }
        paramMap.put("page", String.valueOf(p));
        // The fixed page size of 10 must match the threshold used when the response is checked.
        paramMap.put("pageSize", String.valueOf(10));

        page = p;
        // Example: a refresh sends request 3, then a load-more sends request 4; when 3's response
        // arrives requestSeq is 4, so it is ignored.
        final int request = ++requestSeq;

        retrofit.setLoading(false);
        api.httpGet("api/friend/filterFriendCandidates", token, paramMap, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String response) {
                super.onMessage(response);
                if (request != requestSeq)
                    return;

                ArrayList<UserBean> list = (ArrayList<UserBean>) JSON.parseArray(response, UserBean.class);

                // A first page replaces the list instead of appending to it.
                if (page == 1)
                    users.clear();

                // A short page means the end; exactly 10 items enables load-more, and if the next
                // page then comes back empty, that response turns it off again.
                if (list.size() < 10) {
                    hasMore = false;
                    refreshListView.setPullLoadEnable(false);
                } else {
                    hasMore = true;
                    refreshListView.setPullLoadEnable(true);
                }

                users.addAll(list);
                adapter.setItems(users);

                // Example: after page 1 loads, page becomes 2, which is what onLoadMore requests
                // next.
                page++;
                stopRefresh();
            }

            @Override
            protected void onFailure() {
                super.onFailure();

                // On failure the users, page and hasMore stay unchanged; only the refresh state is
                // ended.
                stopRefresh();
            }

        });
    }

    final void stopRefresh() {
        if (refreshListView != null) {
            refreshListView.stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1, true);
    }

    @Override
    public void onLoadMore() {
        // Without this check a pull after the last page would re-request the page past the end.
        if (hasMore)
            loadPage(page, true);
    }

    public ArrayList<UserBean> getUsers() {
        return users;
    }
}
