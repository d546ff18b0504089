/*
 * Drives the new-friend notifications screen: loadInvites fetches pages of pending invitations
 * into invites, while acceptInvite and ignoreInvite post a decision for one notification id.
 * Paging works through page and hasMore, which InvitesPageCallback updates, with pull-to-refresh
 * restarting at page 1 and load-more requesting the stored next page. After an accept or ignore
 * succeeds, the controller notifies its NewFriendListener instead of editing the list itself, so
 * initViews and setListener must both run before those responses arrive.
 */
package com.app.sportsocial.ui.contact.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.contact.NewFriendAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.user.UserInviteBean;
import com.app.sportsocial.ui.contact.listener.NewFriendListener;
import com.app.sportsocial.widget.sidebar.CharacterParser;

import java.util.ArrayList;
import java.util.HashMap;

public class NewFriendController extends BaseController implements Const, RefreshListView.IXListViewListener {
    /**
     * Holds every page loaded since the last page-1 response and is the list given to the adapter.
     */
    ArrayList<UserInviteBean> invites = new ArrayList<>();

    RefreshListView listView;
    NewFriendAdapter adapter;
    NewFriendListener listener;

    private CharacterParser characterParser = CharacterParser.getInstance();
    /**
     * Next page to request: set by loadInvites and incremented after each successful page, so a
     * failed load leaves it pointing at the same page.
     */
    int page;
    /**
     * Set from the last response, true only after a full page of 10; onLoadMore does nothing while
     * it is false.
     */
    boolean hasMore;

    public NewFriendController(BaseActivity activity, DataManager contactsDB) {
        super(activity, contactsDB);

    }

    public void initViews(RefreshListView listView, NewFriendAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        // Load-more starts off. InvitesPageCallback turns it on only after a full page.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

    }

    public void setListener(NewFriendListener listener) {

        this.listener = listener;
    }

    public void loadInvites(int page, boolean extra) {
        // onRefresh and onLoadMore both pass extra as true, so only callers passing false start
        // the refresh indicator here.
        if(!extra){
            listView.startRefresh();
        }
        HashMap params = retrofit.createOrderedParamMap();
        params.put("page", String.valueOf(page));
        // This must equal the "fewer than 10" test in InvitesPageCallback.
        params.put("pageSize", String.valueOf(10));
        this.page = page;
        // Page loads call setLoading with false, while accept and ignore call it with true.
        retrofit.setLoading(false);
        api.httpGet("api/friend/listNewFriendNotifications", token, params, new InvitesPageCallback(this, retrofit));
    }

    public void acceptInvite(String id) {
        HashMap params = retrofit.createOrderedParamMap();
        params.put("notificationId", id);
        retrofit.setLoading(true);
        api.httpPost("api/friend/accept", token, params, new AcceptInviteCallback(this, retrofit));
    }

    public void ignoreInvite(String id) {
        HashMap params = retrofit.createOrderedParamMap();
        params.put("notificationId", id);
        retrofit.setLoading(true);
        api.httpPost("api/friend/ignore", token, params, new IgnoreInviteCallback(this, retrofit));
    }


    final void stopRefreshing() {
        // Lets a response arrive before initViews has set the list without touching it.
        if (listView != null) {
            listView.stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadInvites(1, true);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadInvites(page, true);
        }
    }

    public ArrayList<UserInviteBean> getInvites() {
        return invites;
    }

    static class InvitesPageCallback extends ActivityCallback {

        final NewFriendController controller;
        
        InvitesPageCallback(NewFriendController controller, Retrofit retrofit) {
            super(retrofit);
            this.controller = controller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            ArrayList<UserInviteBean> items = (ArrayList<UserInviteBean>) JSON.parseArray(json, UserInviteBean.class);
            // A page-1 response clears the old invites first, so a refresh replaces rows instead
            // of appending them.
            if (controller.page == 1) {
                controller.invites.clear();
            }

            // With pageSize 10, a reply of 4 items turns load-more off and a reply of 10 turns it
            // on; page then moves from 1 to 2.
            if (items.size() < 10) {
                controller.hasMore = false;
                controller.listView.setPullLoadEnable(false);
            } else {
                controller.hasMore = true;
                controller.listView.setPullLoadEnable(true);
            }

            controller.invites.addAll(items);
            controller.adapter.setItems(controller.invites);

            controller.page++;
            controller.stopRefreshing();
        }

        @Override
        protected void onFailure() {
            // On failure only the indicator stops, and page is left as it was, so a retry asks for
            // the same page.
            super.onFailure();
            controller.stopRefreshing();
        }

    }

    static class AcceptInviteCallback extends ActivityCallback {

        final NewFriendController controller;
        
        AcceptInviteCallback(NewFriendController controller, Retrofit retrofit) {
            super(retrofit);
            this.controller = controller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            // The invites list is not edited here; the listener decides how to reload it.
            controller.listener.onRefresh();
        }

    }

    static class IgnoreInviteCallback extends ActivityCallback {

        final NewFriendController controller;
        
        IgnoreInviteCallback(NewFriendController controller, Retrofit retrofit) {
            super(retrofit);
            this.controller = controller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            // An ignore reports to the listener's onLoadMore, while an accept calls onRefresh;
            // setListener must have been called first.
            controller.listener.onLoadMore();
        }

    }
}
