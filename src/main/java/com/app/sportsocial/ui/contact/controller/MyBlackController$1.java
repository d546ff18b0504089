package com.app.sportsocial.ui.contact.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

    /**
     * Handles one page of blacklisted users for MyBlackController.
     */
    class MyBlackController$1 extends ActivityCallback {
        final MyBlackController controller;
        
        MyBlackController$1(MyBlackController mybalckcontroller, Retrofit retrofit) {
            super(retrofit);
            controller = mybalckcontroller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            ArrayList<UserBean> items = (ArrayList<UserBean>) JSON.parseArray(json, UserBean.class);
            // Page 1 is a reload, so earlier rows are dropped before appending.
            if (controller.page == 1) {
                controller.users.clear();
            }
            // The empty-state image and text appear only when this page and the kept list are both
            // empty. This is skipped if no views were bound.
            if (controller.imageView != null) {
                if (items.size() == 0 && controller.users.size() == 0) {
                    controller.imageView.setImageResource(R.mipmap.no_info);
                    controller.textView.setText(R.string.no_black_tip);
                } else {
                    controller.imageView.setImageDrawable(null);
                    controller.textView.setText("");
                }

            }
            // Fewer than 10 rows marks the last page.
            if (items.size() < 10) {
                controller.hasMore = false;
                controller.listView.setPullLoadEnable(false);
            } else {
                controller.hasMore = true;
                controller.listView.setPullLoadEnable(true);
            }
            controller.users.addAll(items);
            controller.adapter.setItems(controller.users);

            // This runs only on success, so a failed load retries the same page.
            controller.page++;
            controller.stopLoading();
        }

        @Override
        protected void onFailure() {
            super.onFailure();
            controller.stopLoading();
        }

    }
