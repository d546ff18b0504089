package com.app.sportsocial.ui.contact.controller;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.sportsocial.adapter.contact.MyBlackAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listview.XListView;
import com.app.sportsocial.model.user.UserBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Blacklist screen controller. Loads pages of 10 users; after each successful load, page holds the
 * number of the next page to request.
 */
public class MyBlackController extends BaseController implements Const, XListView.IXListViewListener {
    XListView listView;
    MyBlackAdapter adapter;
    ImageView imageView;
    TextView textView;

    ArrayList<UserBean> users = new ArrayList<>();

    int page;
    boolean hasMore;

    public MyBlackController(BaseActivity activity, DataManager contactsDB) {
        super(activity, contactsDB);
    }

    public void bindViews(XListView listView, ImageView imageView, TextView textView, MyBlackAdapter adapter) {
        this.listView = listView;
        this.imageView = imageView;
        this.textView = textView;
        this.adapter = adapter;
        // Load-more starts off. The page callback turns it on only when a full page of 10 arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        configureList();
    }

    /**
     * Page 1 makes the callback clear the list first. When extra is true, the list already shows
     * its own refresh indicator, so none is started here.
     */
    public void loadBlacklist(int page, boolean extra) {
        if (!extra) {
            listView.startRefresh();
        }
        HashMap<String, String> params = retrofit.createParamMap();
        params.put("page", String.valueOf(page));
        // This must equal the "fewer than 10" test in MyBlackController$1, which decides hasMore.
        params.put("pageSize", String.valueOf(10));
        // Stored before the request so the callback can tell a reload from an append and then
        // advance it.
        this.page = page;
        retrofit.setLoading(false);
        api.httpGet("api/friend/blacklist", token, params, new MyBlackController$1(this, retrofit));
    }

    /**
     * Position indexes users. The row is removed only after the server confirms.
     */
    public void removeFromBlacklist(int position) {
        HashMap params = retrofit.createOrderedParamMap();
        params.put("targetUserId", users.get(position).getId());
        retrofit.setLoading(true);
        api.httpPost("api/friend/blacklist/remove", token, params, new MyBlackController$2(this, retrofit, position));
    }

    private void configureList() {
        listView.setSwipeMode(3);
        listView.setSwipeActionLeft(0);
        // Offsets come from screen width with integer math: 1080 px gives 720 and 360.
        listView.setOffsetLeft((dataManager.getScreenWidth(getActivity())) * 2 / 3);
        listView.setOffSet((dataManager.getScreenWidth(getActivity())) * 1 / 3);
        listView.setAnimationTime(0L);
    }

    final void stopLoading() {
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
            // Page was already advanced by the last successful load, so this asks for the next
            // page.
            loadBlacklist(page, true);
        }
    }

    /**
     * This returns the controller's own list, not a copy.
     */
    public ArrayList<UserBean> getUsers() {
        return users;
    }
}
