/*
 * Fetches a single user's profile by id and passes the parsed UserBean to the listener.
 * setListener must be called before a response arrives, because the callback calls the listener
 * without a null check. Nothing in this class handles failure; the ActivityCallback base is left
 * to deal with it.
 */
package com.app.sportsocial.ui.people.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.user.UserBean;

import java.util.HashMap;

public class SomePeopleDetailController extends BaseController {

    ResultListener listener;

    public SomePeopleDetailController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void loadProfile(String userId) {
        HashMap<String, String> paramMap = retrofit.createOrderedParamMap();
        paramMap.put("targetUserId", userId);

        retrofit.setLoading(true);
        api.httpGet("api/friend/viewProfile", token, paramMap, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String response) {
                super.onMessage(response);

                UserBean user = JSON.parseObject(response, UserBean.class);
                listener.onResult(user);
            }
        });
    }
}
