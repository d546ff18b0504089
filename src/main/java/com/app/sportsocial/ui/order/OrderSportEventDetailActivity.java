/*
 * Order detail screen variant that hides the event, find-partner and cancel buttons and sets no
 * list adapter; its private order field shadows the parent's.
 */
package com.app.sportsocial.ui.order;

import android.view.View;

import com.app.sportsocial.model.order.OrderBean;

/**
 * 订单详情
 *
 */
public class OrderSportEventDetailActivity extends OrderDetailActivity {
   private OrderBean order;

   @Override
   public void onRefresh() {
      order = (OrderBean) getIntent().getExtras().get("order");
   }

   @Override
   public void updateButtons(OrderBean order) {
      createEvent.setVisibility(View.INVISIBLE);
      findPeople.setVisibility(View.INVISIBLE);
      unSubscribe.setVisibility(View.INVISIBLE);
   }
}
