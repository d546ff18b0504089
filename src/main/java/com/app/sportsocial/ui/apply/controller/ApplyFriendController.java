/*
 * Sends a friend request to the server and passes the reply on to a listener. The caller sets the
 * listener first, then calls sendFriendRequest. That method posts the target id and the message
 * with the loading indicator on, and forwards the response message to the listener.
 */
package com.app.sportsocial.ui.apply.controller;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ResultListener;

import java.util.HashMap;

public class ApplyFriendController extends BaseController {

    ResultListener resultListener;

    public ApplyFriendController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void sendFriendRequest(String userId, String message) {
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("targetUserId", userId);
        params.put("message", message);
        retrofit.setLoading(true);

        api.httpPost("api/friend/addFriend", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String message) {
                // The base callback handles the message first. The listener is then used without a
                // check, so setResultListener must have been called before the reply arrives.
                super.onMessage(message);
                resultListener.onResult(message);
            }
        });
    }
}
