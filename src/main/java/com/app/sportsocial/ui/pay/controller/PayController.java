/*
 * Sends a pay request for one order and payment type to the server and passes the server's message
 * string to a single listener.
 */
package com.app.sportsocial.ui.pay.controller;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ResultListener;

import java.util.HashMap;

/**
 * 订单支付请求
 */
public class PayController extends BaseController {
    /**
     * This must be set through setListener before a response arrives, because onMessage calls it
     * without a null check.
     */
    ResultListener<String> listener;

    public PayController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void setListener(ResultListener<String> listener) {
        this.listener = listener;
    }

    public void requestPay(String orderId, String type) {
        // Posts orderId and payType to "api/pay" with the user token and shows the loading state
        // while the request runs.
        HashMap map = retrofit.createOrderedParamMap();
        map.put("orderId", orderId);
        map.put("payType", type);
        retrofit.setLoading(true);
        api.httpPost("api/pay", token, map, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String message) {
                // The base handling runs first, then the raw message is handed to the listener
                // unparsed.
                super.onMessage(message);
                listener.onResult(message);
            }
        });
    }
}
