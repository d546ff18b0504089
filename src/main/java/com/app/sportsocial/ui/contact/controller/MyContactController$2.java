package com.app.sportsocial.ui.contact.controller;

import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;

    /**
     * After a successful invite, the listener reloads the screen. setListener must be called
     * before inviteFriend.
     */
    class MyContactController$2 extends ActivityCallback {

        final MyContactController myController;
        
        MyContactController$2(MyContactController mycontactcontroller, Retrofit retrofit) {
            super(retrofit);
            myController = mycontactcontroller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            myController.listener.onRefresh();
        }
    }
