/*
 * Pages through the sports-feed replies of one activity into a RefreshListView and its adapter.
 * setEvent and init must both run before loadReplies, because the request reads the event id and
 * the callback updates the list view and adapter. Paging works in pages of ten, and page 1
 * replaces the list. currentPage advances after each success, so load-more asks for the next page.
 * A sequence number makes sure only the newest response is applied.
 */
package com.app.sportsocial.ui.event.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.match.MatchReplyAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.model.event.EventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MathReplyMoreController extends BaseController implements Const, RefreshListView.IXListViewListener {

    ArrayList<CircleCommentBean> replies;
    boolean hasMore;
    int currentPage;
    /**
     * Incremented for each request; a reply is ignored once this number has moved on.
     */
    private int requestSeq;
    RefreshListView listView;
    MatchReplyAdapter adapter;
    private EventBean event;

    public MathReplyMoreController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
        replies = new ArrayList<CircleCommentBean>();
    }

    public void init(RefreshListView listView, MatchReplyAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        // Load-more stays off until a full page of ten arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public void loadReplies(int page, final boolean append) {
        if (!append) {
            listView.startRefresh();
        }
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        // Replies are selected by the activity id, with no other filters.
        params.put("activityId", event.getId());
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));

        this.currentPage = page;
        final int request = ++requestSeq;
        retrofit.setLoading(false);
        api.httpGet("api/sportsFeed/listSportsFeed", token, params, new ActivityCallback(retrofit) {

            @Override
            protected void onMessage(String message) {
                super.onMessage(message);
                if (request != requestSeq) {
                    return;
                }
                List<CircleCommentBean> result = JSON.parseArray(message, CircleCommentBean.class);
                // Page 1 clears the old replies first; later pages append to them.
                if (currentPage == 1) {
                    replies.clear();
                }

                // Fewer than ten items marks the last page: 4 replies on page 3 turn load-more
                // off.
                if (result.size() < 10) {
                    hasMore = false;
                    listView.setPullLoadEnable(false);
                } else {
                    hasMore = true;
                    listView.setPullLoadEnable(true);
                }
                replies.addAll(result);
                adapter.setItems(replies);
                currentPage++;
                stopRefresh();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                stopRefresh();
            }
        });
    }

    final void stopRefresh() {
        if (listView != null) {
            listView.stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1.
        loadReplies(1, true);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadReplies(currentPage, true);
        }
    }

    public ArrayList<CircleCommentBean> getReplies() {
        return replies;
    }
}
