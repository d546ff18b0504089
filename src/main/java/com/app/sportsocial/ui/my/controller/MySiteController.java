/*
 * Loads the user's orders page by page into a pull-to-refresh list, and sends cancel and remove
 * requests for single orders. bindViews must run before loadOrders, because the callbacks use the
 * list view and adapter. The controller is the list's own listener: pulling down reloads page 1,
 * and pulling up loads the next page while hasMore is true. The shared orders list collects every
 * loaded page, and the adapter shows it; the position arguments of cancelOrder and removeOrder are
 * indexes into it.
 */
package com.app.sportsocial.ui.my.controller;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.my.MySiteAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.order.OrderBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MySiteController extends BaseController implements
        Const, RefreshListView.IXListViewListener {

    RefreshListView listView;
    MySiteAdapter adapter;
    ImageView emptyImage;
    TextView emptyText;

    public MySiteController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void bindViews(RefreshListView listView, MySiteAdapter adapter,
                          ImageView emptyImage, TextView emptyText) {
        this.listView = listView;
        this.adapter = adapter;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;

        // Load-more starts disabled and is only turned on after a full page of 10 arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    ArrayList<OrderBean> orders = new ArrayList<OrderBean>();
    /**
     * Holds the page to request next; it is set to the requested page and then advanced by one
     * after each successful response.
     */
    int page;
    /**
     * Each request takes the next number, and a response whose number is no longer the latest is
     * dropped. For example, load 1 gets request 1, a pull-to-refresh gets request 2, and a late
     * reply to request 1 is then ignored.
     */
    private int requestSeq;
    boolean hasMore;

    public void loadOrders(final int page, boolean refresh) {
        // Calls made by the list's own pull gestures pass refresh=true, because the list already
        // shows its indicator; other callers get the indicator started here.
        if (!refresh) {
            listView.startRefresh();
        }

        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("page", String.valueOf(page));
        // The page size of 10 must match the threshold used below to decide whether more pages
        // exist.
        params.put("pageSize", String.valueOf(10));

        this.page = page;
        final int request = ++requestSeq;
        retrofit.setLoading(false);
        api.httpGet("api/user/order/myList", token, params, new ActivityCallback(
                retrofit) {

            @Override
            protected void onMessage(String message) {
                super.onMessage(message);
                // A stale response returns without calling finishLoading; the newer request's
                // callback stops the indicator.
                if (request != requestSeq)
                    return;
                ArrayList<OrderBean> orders = (ArrayList<OrderBean>) JSON
                        .parseArray(message, OrderBean.class);

                // Page 1 replaces the collected list instead of appending, which is how a refresh
                // discards old rows.
                if (MySiteController.this.page == 1) {
                    MySiteController.this.orders.clear();
                }
                if (emptyImage != null) {
                    // The placeholder appears only when this page and the collected list are both
                    // empty. Because page 1 clears the list first, an empty first page shows it.
                    if (orders.size() == 0 && MySiteController.this.orders.size() == 0) {
                        emptyImage.setImageResource(R.mipmap.no_info);
                        emptyText.setText(R.string.no_order_tip);
                    } else {
                        emptyImage.setImageDrawable(null);
                        emptyText.setText("");
                    }
                }

                // A short page marks the end. For example, 23 orders arrive as 10, 10, 3, and the
                // third page turns load-more off. A total that is an exact multiple of 10 needs
                // one more request that returns an empty page.
                if (orders.size() < 10) {
                    hasMore = false;
                    listView.setPullLoadEnable(false);
                } else {
                    hasMore = true;
                    listView.setPullLoadEnable(true);
                }

                MySiteController.this.orders.addAll(orders);
                adapter.setItems(MySiteController.this.orders);

                // After page 1 loads, page becomes 2, so the next onLoadMore requests page 2.
                MySiteController.this.page++;
                finishLoading();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                finishLoading();
            }
        });
    }

    public void cancelOrder(final int position) {
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        // The position indexes the collected orders, so the list must not change between the tap
        // and this call.
        params.put("orderId", orders.get(position).getId());
        retrofit.setLoading(true);
        api.httpPost("api/sportVenue/order/cancel", token, params,
                new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String message) {
                        super.onMessage(message);
                        OrderBean bean = JSON.parseObject(message, OrderBean.class);
                        // Only the status returned by the server is copied onto the local order;
                        // the list is not reloaded.
                        orders.get(position).setOrderStatus(bean.getOrderStatus());
                        adapter.setItems(orders);
                    }
                });
    }

    public void removeOrder(final int position) {
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("orderId", orders.get(position).getId());
        retrofit.setLoading(true);
        api.httpPost("api/sportVenue/order/remove", token, params,
                new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String message) {
                        super.onMessage(message);
                        // The row is removed only after the server reports success, and every
                        // later row moves down one index.
                        orders.remove(position);
                        adapter.setItems(orders);
                    }
                });
    }

    final void finishLoading() {
        if (listView != null) {
            listView.stopLoad();
        }
    }

    @Override
    public void onRefresh() {
        // Passing refresh=true keeps loadOrders from restarting the indicator that the pull
        // gesture already shows.
        loadOrders(1, true);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // page already points at the next unloaded page, because the last successful response
            // advanced it.
            loadOrders(page, true);
        }
    }

    public ArrayList<OrderBean> getOrders() {
        // Returns the same list the adapter shows, so any change made through it changes the
        // displayed data.
        return orders;
    }

}
