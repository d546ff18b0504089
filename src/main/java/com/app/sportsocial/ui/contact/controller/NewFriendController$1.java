package com.app.sportsocial.ui.contact.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;
import com.app.sportsocial.model.user.UserInviteBean;

import java.util.ArrayList;

    class NewFriendController$1 extends ActivityCallback {

        final NewFriendController controller;
        
        NewFriendController$1(NewFriendController newfriendcontroller, Retrofit retrofit) {
            super(retrofit);
            controller = newfriendcontroller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            ArrayList<UserInviteBean> items = (ArrayList<UserInviteBean>) JSON.parseArray(json, UserInviteBean.class);
            // Page 1 is a reload, so earlier invites are dropped first.
            if (controller.page == 1) {
                controller.invites.clear();
            }

            // Fewer than 10 rows marks the last page and turns load-more off.
            if (items.size() < 10) {
                controller.hasMore = false;
                controller.listView.setPullLoadEnable(false);
            } else {
                controller.hasMore = true;
                controller.listView.setPullLoadEnable(true);
            }

            controller.invites.addAll(items);
            controller.adapter.setItems(controller.invites);

            // This only runs on success, so after a failure the same page is requested again.
            controller.page++;
            controller.stopRefreshing();
        }

        @Override
        protected void onFailure() {
            super.onFailure();
            // A failure only stops the indicator. Invites, page and hasMore stay as they were.
            controller.stopRefreshing();
        }

    }
