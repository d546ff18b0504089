/*
 * Drives the blacklist screen: bindViews wires an XListView, an adapter and the empty-state views,
 * loadBlacklist fetches pages of blocked users, and removeFromBlacklist unblocks one entry. Paging
 * state lives in page, hasMore and users, and BlacklistPageCallback updates all three on each
 * response, so bindViews must run before any load or removal. Pull-to-refresh reloads from page 1,
 * while load-more asks for the stored page, which the callback advances after each successful
 * response. A removal response deletes the row at the index captured when the request was sent.
 */
package com.app.sportsocial.ui.contact.controller;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.contact.MyBlackAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;
import com.app.sportsocial.listview.XListView;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyBlackController extends BaseController implements Const, XListView.IXListViewListener {
    XListView listView;
    MyBlackAdapter adapter;
    ImageView imageView;
    TextView textView;

    /**
     * Holds every page loaded since the last page-1 response and is the list handed to the
     * adapter; removeFromBlacklist reads from it by adapter position.
     */
    ArrayList<UserBean> users = new ArrayList<>();

    /**
     * Next page to request: loadBlacklist stores the requested number and a successful response
     * increments it, so after page 1 returns it holds 2. A failure leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    int page;
    /**
     * True only when the last response held a full page of 10 or more users; onLoadMore does
     * nothing while it is false.
     */
    boolean hasMore;

    public MyBlackController(BaseActivity activity, DataManager contactsDB) {
        super(activity, contactsDB);
    }

    public void bindViews(XListView listView, ImageView imageView, TextView textView, MyBlackAdapter adapter) {
        this.listView = listView;
        this.imageView = imageView;
        this.textView = textView;
        this.adapter = adapter;
        // Load-more stays off until a response shows a full page.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        configureList();
    }

    public void loadBlacklist(int page, boolean extra) {
        // onRefresh and onLoadMore both pass extra as true, so only callers passing false start
        // the refresh indicator here.
        if (!extra) {
            listView.startRefresh();
        }
        HashMap<String, String> params = retrofit.createParamMap();
        params.put("page", String.valueOf(page));
        // This must equal the "fewer than 10" test in BlacklistPageCallback, which decides hasMore.
        params.put("pageSize", String.valueOf(10));
        this.page = page;
        retrofit.setLoading(false);
        api.httpGet("api/friend/blacklist", token, params, new BlacklistPageCallback(this, retrofit));
    }

    public void removeFromBlacklist(int position) {
        HashMap params = retrofit.createOrderedParamMap();
        // The id is read from users when the request is built, so position must be a valid index
        // into that list at call time.
        params.put("targetUserId", users.get(position).getId());
        retrofit.setLoading(true);
        api.httpPost("api/friend/blacklist/remove", token, params, new RemoveFromBlacklistCallback(this, retrofit, position));
    }

    private void configureList() {
        listView.setSwipeMode(3);
        listView.setSwipeActionLeft(0);
        // Both offsets are thirds of the screen width, multiplied before dividing: on a 1080-pixel
        // screen the left offset is 720 and the other offset is 360.
        listView.setOffsetLeft((dataManager.getScreenWidth(getActivity())) * 2 / 3);
        listView.setOffSet((dataManager.getScreenWidth(getActivity())) * 1 / 3);
        listView.setAnimationTime(0L);
    }

    final void stopLoading() {
        // Lets a response or failure arrive before bindViews has set the list without touching it.
        if (listView != null) {
            listView.stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadBlacklist(1, true);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadBlacklist(page, true);
        }
    }

    public ArrayList<UserBean> getUsers() {
        return users;
    }

    static class BlacklistPageCallback extends ActivityCallback {
        final MyBlackController controller;
        
        BlacklistPageCallback(MyBlackController mybalckcontroller, Retrofit retrofit) {
            super(retrofit);
            controller = mybalckcontroller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            ArrayList<UserBean> items = (ArrayList<UserBean>) JSON.parseArray(json, UserBean.class);
            // A page-1 response replaces the list instead of appending to it, which is how a
            // refresh drops rows from earlier pages.
            if (controller.page == 1) {
                controller.users.clear();
            }
            // The tip shows only when this response and the accumulated list are both empty; users
            // is checked before addAll, so after a page-1 clear only this page counts. textView is
            // assumed bound whenever imageView is.
            if (controller.imageView != null) {
                if (items.size() == 0 && controller.users.size() == 0) {
                    controller.imageView.setImageResource(R.mipmap.no_info);
                    controller.textView.setText(R.string.no_black_tip);
                } else {
                    controller.imageView.setImageDrawable(null);
                    controller.textView.setText("");
                }

            }
            // With pageSize 10, a response of 7 users ends paging and disables load-more, while
            // exactly 10 keeps it on even if no further page exists.
            if (items.size() < 10) {
                controller.hasMore = false;
                controller.listView.setPullLoadEnable(false);
            } else {
                controller.hasMore = true;
                controller.listView.setPullLoadEnable(true);
            }
            controller.users.addAll(items);
            controller.adapter.setItems(controller.users);

            // Advancing only after a successful response means the next load-more requests the
            // following page.
            controller.page++;
            controller.stopLoading();
        }

        @Override
        protected void onFailure() {
            // Only the indicator stops here; page and users are left as they were.
            super.onFailure();
            controller.stopLoading();
        }

    }

    static class RemoveFromBlacklistCallback extends ActivityCallback {
        final MyBlackController controller;
        final int position;
        
        RemoveFromBlacklistCallback(MyBlackController mybalckcontroller, Retrofit retrofit, int i) {
            super(retrofit);
            controller = mybalckcontroller;
            position = i;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            // Removes by the index captured when the request was sent, then hands the same list
            // back to the adapter.
            controller.users.remove(position);
            controller.adapter.setItems(controller.users);
        }

    }
}
