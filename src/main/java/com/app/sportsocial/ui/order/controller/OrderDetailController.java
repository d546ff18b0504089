/*
 * Sends the cancel request for an order and passes the server's reply back to the screen. The
 * activity registers a ResultListener first. cancelOrder then posts the order id with the session
 * token, and on a reply shows a success toast, parses the JSON into an OrderBean and hands it to
 * that listener.
 */
package com.app.sportsocial.ui.order.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.order.OrderBean;
import com.cloudrui.sportsocial.R;

import java.util.HashMap;

public class OrderDetailController extends BaseController {
   /**
    * Must be set through setResultListener before a cancel reply arrives, since onMessage calls it
    * without a null check.
    */
   ResultListener listener;

   public OrderDetailController(BaseActivity activity, DataManager dataManager) {
      super(activity, dataManager);
   }

   public void setResultListener(ResultListener listener) {
      this.listener = listener;
   }

   public void cancelOrder(final OrderBean order) {
      HashMap map = retrofit.createOrderedParamMap();
      map.put("orderId", order.getId());
      retrofit.setLoading(true);
      api.httpPost("api/sportVenue/order/cancel", token, map,
            new ActivityCallback(retrofit) {
               @Override
               protected void onMessage(String result) {
                  super.onMessage(result);
                  dataManager.showToast(R.string.cancel_order_success);
                  // The reply body is parsed as the updated order, so the listener gets the
                  // server's version rather than the object passed in.
                  OrderBean data = JSON.parseObject(result, OrderBean.class);
                  listener.onResult(data);
               }
            });
   }
}
