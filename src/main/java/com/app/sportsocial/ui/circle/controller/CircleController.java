/*
 * Loads the circle feed in pages of 10 into circles and shows it through a bound CircleAdapter,
 * switching to one user's feed when userId is set. In loadCircles, the callback clears the list on
 * page 1, appends the new rows, updates the empty-state image and text, toggles pull-to-load, and
 * advances currentPage. praiseCircle posts a praise and raises the local count. bindViews must run
 * before any load, because loadCircles and its callback call the list view and adapter directly.
 * Pull-refresh reloads page 1, and load-more fetches currentPage while hasMore is true.
 */
package com.app.sportsocial.ui.circle.controller;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.circle.CircleAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleController extends BaseController implements Const, IXListViewListener {
    ArrayList<CircleBean> circles;
    CircleAdapter adapter;
    RefreshListView listView;
    TextView emptyText;
    ImageView emptyImage;
    int currentPage;
    boolean hasMore;
    private String userId;
    /**
     * Counter bumped for each request so only the latest reply is applied.
     */
    private int requestSeq;

    public CircleController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
        circles = new ArrayList<CircleBean>();
    }

    public void bindViews(RefreshListView listView, CircleAdapter adapter, ImageView emptyImage,TextView emptyText) {
        this.listView = listView;
        this.adapter = adapter;
        this.emptyImage=emptyImage;
        this.emptyText=emptyText;
        // Pull-to-load starts off until a full page arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    public void loadCircles(int page, boolean showLoading) {
        // The request's own loading indicator is always off (see below), so showLoading only
        // decides whether the list shows its refresh header.
        if (!showLoading)
            listView.startRefresh();
        HashMap params = retrofit.createOrderedParamMap();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));
        String url = "api/sportsFeed/listSportsFeed";
        // A non-null userId switches to the per-user endpoint and adds it as uid.
        if (userId != null) {
            params.put("uid", userId);
            url = "api/sportsFeed/listUserSportsFeed";
        }
        currentPage = page;
        final int request = ++requestSeq;
        retrofit.setLoading(false);
        api.httpGet(url, token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String data) {
                super.onMessage(data);
                if (request != requestSeq)
                    return;
                List<CircleBean> datas = JSON.parseArray(data, CircleBean.class);
                if (currentPage == 1) {
                    circles.clear();
                }

                if (emptyImage != null) {
                    // The empty hint shows only when this page and the kept list are both empty;
                    // for example, page 3 returning 0 rows keeps the earlier rows and hides it.
                    if (datas.size() == 0 && circles.size() == 0) {
                        emptyImage.setImageResource(R.mipmap.no_info);
                        emptyText.setText(R.string.no_circle_tip);
                    } else {
                        emptyImage.setImageDrawable(null);
                        emptyText.setText("");
                    }
                }
                // Fewer than 10 rows marks the last page and turns pull-to-load off.
                if (datas.size() < 10) {
                    hasMore = false;
                    listView.setPullLoadEnable(false);
                } else {
                    hasMore = true;
                    listView.setPullLoadEnable(true);
                }

                circles.addAll(datas);
                // The adapter gets the same growing list each time.
                adapter.setItems(circles);

                currentPage++;
                stopRefreshing();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                stopRefreshing();
            }
        });
    }

    public void praiseCircle(final int position, TextView view) {
        HashMap params = retrofit.createOrderedParamMap();
        final CircleBean circle = circles.get(position);
        params.put("id", circle.getId());
        // Unlike the list loads, a praise shows the request's loading indicator.
        retrofit.setLoading(true);
        api.httpPost("api/sportsFeed/praise", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String data) {
                super.onMessage(data);
                // The count is bumped locally after the server succeeds, on the item that was
                // at position when the praise was sent.
                int praiseNum = circle.getPraise();
                praiseNum++;
                circle.setPraise(praiseNum);
                // Passes the list again so the adapter redraws the new count; a failed request
                // leaves the count unchanged.
                adapter.setItems(circles);
            }
        });
    }

    final void stopRefreshing() {
        if (listView != null)
            listView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Passes true because the pull gesture already shows the list's refresh header.
        loadCircles(1, true);
    }

    @Override
    public void onLoadMore() {
        // Sends nothing once a short page has been seen.
        if (hasMore)
            loadCircles(currentPage, true);
    }

    /**
     * Returns the list that loads clear and refill.
     */
    public ArrayList<CircleBean> getCircles() {
        return circles;
    }
}
