package com.app.sportsocial.ui.contact.controller;

import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;

    /**
     * After accepting, the listener's onRefresh runs. setListener must have been called or this
     * fails.
     */
    class NewFriendController$2 extends ActivityCallback {

        final NewFriendController controller;
        
        NewFriendController$2(NewFriendController newfriendcontroller, Retrofit retrofit) {
            super(retrofit);
            controller = newfriendcontroller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            controller.listener.onRefresh();
        }

    }
