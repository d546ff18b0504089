package com.app.sportsocial.ui.contact.controller;

import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;

    class MyBlackController$2 extends ActivityCallback {
        final MyBlackController controller;
        final int position;
        
        MyBlackController$2(MyBlackController mybalckcontroller, Retrofit retrofit, int i) {
            super(retrofit);
            controller = mybalckcontroller;
            position = i;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            // Position was captured when the request was sent, so it indexes the list as it was
            // then.
            controller.users.remove(position);
            controller.adapter.setItems(controller.users);
        }

    }
