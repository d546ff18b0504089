package com.app.sportsocial.ui.contact.controller;

import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;

    /**
     * After ignoring, the listener's onLoadMore runs. What that reloads is up to the listener.
     */
    class NewFriendController$3 extends ActivityCallback {

        final NewFriendController controller;
        
        NewFriendController$3(NewFriendController newfriendcontroller, Retrofit retrofit) {
            super(retrofit);
            controller = newfriendcontroller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            controller.listener.onLoadMore();
        }

    }
