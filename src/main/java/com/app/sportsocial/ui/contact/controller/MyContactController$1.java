package com.app.sportsocial.ui.contact.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.model.contact.ContactBean;

import java.util.ArrayList;
import java.util.Collections;

    /**
     * Replaces all contacts with the server's reply after upload and sorts them by pinyin,
     * matching the order filterContacts uses.
     */
    class MyContactController$1 extends DefaultListener {

        final MyContactController myController;
        
        MyContactController$1(MyContactController mycontactcontroller) {
            super();
            myController = mycontactcontroller;
        }

        @Override
        public void onSuccess(String json) {
            super.onSuccess(json);
            ArrayList<ContactBean> members = (ArrayList<ContactBean>) JSON.parseArray(json, ContactBean.class);
            myController.contacts.clear();
            myController.contacts.addAll(members);
            Collections.sort(myController.contacts, myController.pinyinComparator);
            myController.adapter.setItems(myController.contacts);
        }
    }
