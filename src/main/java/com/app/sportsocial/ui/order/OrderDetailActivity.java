/*
 * Shows one order, taken from the starting intent, as a list of its buckets, with buttons to
 * create an event, call customer service or cancel the order. Cancelling goes through
 * OrderDetailController, which reports the updated order back to onResult; the activity then
 * finishes and returns that order with result code 61. updateButtons derives which buttons stay
 * usable from the order's status, type and canCreateActivity flag, and subclasses override it and
 * onRefresh to change the screen.
 */
package com.app.sportsocial.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.order.OrderDetailAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.event.EventAddActivity;
import com.app.sportsocial.ui.order.controller.OrderDetailController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity implements ResultListener<OrderBean> {
   /**
    * Assigned by ButterKnife.inject in onCreate; package visibility lets the injector class in
    * this package set these fields.
    */
   ListView listView;
   TextView createEvent;
   TextView findPeople;
   TextView unSubscribe;
   TextView customerService;
   /**
    * Read from the intent in initData and used by updateButtons, onRefresh and the cancel dialog.
    */
   OrderBean order;
   OrderDetailController controller;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_order_detail);
      // Must follow setContentView and come before initViews, which uses the bound views
      // immediately.
      ButterKnife.inject(this);

      initTitleBar();
      // initData has to run before initViews, because updateButtons and onRefresh both read order.
      initData();
      initViews();
   }

   private void initData() {
      controller = new OrderDetailController(this, dataManager);
      controller.setResultListener(this);
      // Expects the intent to carry extras with an OrderBean under "order"; if there are no
      // extras, getExtras returns null and this line throws.
      order = (OrderBean) getIntent().getExtras().get("order");
   }

   private void initViews() {
      titleBar.setText(R.string.order_detail_title);
      updateButtons(order);
      onRefresh();
      titleBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AppUtil.finishActivity(getSelf());
         }
      });
      createEvent.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBack", true);
            openActivity(EventAddActivity.class, bundle, true);
         }
      });
      customerService.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showContactDialog();
         }
      });
      unSubscribe.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showCancelDialog();
         }
      });
   }

   protected void onRefresh() {
      // Builds a new adapter from the order's bucket list on each call instead of updating an
      // existing one.
      OrderDetailAdapter adapter = new OrderDetailAdapter(getSelf(), dataManager, order.getBucketList());
      listView.setAdapter(adapter);
   }

   /**
    * Shows all three buttons first, then greys out and disables whatever the order does not allow;
    * findPeople is disabled in every case. For example, a REFUNDING order with canCreateActivity
    * true keeps createEvent enabled but disables unSubscribe.
    */
   protected void updateButtons(OrderBean order) {
      createEvent.setVisibility(View.VISIBLE);
      findPeople.setVisibility(View.VISIBLE);
      unSubscribe.setVisibility(View.VISIBLE);

      // status comes from the parameter, while the later type and status checks read this.order;
      // initViews passes the field, so both refer to the same order there.
      String status = order.getOrderStatus();
      //TODO 搜伙伴的逻辑
      findPeople.setEnabled(false);
      findPeople.setBackgroundResource(R.drawable.corners_grey2);
      // unSubscribe is turned off here for cancelled or completed orders, and below for
      // ActivityApplyOrder orders and for REFUNDING or BOOK_SUCCESS status; it stays enabled only
      // in the remaining cases.
      if (status.equals("CANCELED_BEFORE_PAY") || status.equals("CANCELED_AFTER_PAY_BY_USER") ||
            status.equals("CANCELED_AFTER_PAY_BY_VENUE") || status.equals("COMPLETE")) {
         unSubscribe.setEnabled(false);
         unSubscribe.setBackgroundResource(R.drawable.corners_grey2);
      }
      if (!order.isCanCreateActivity()) {
         createEvent.setEnabled(false);
         createEvent.setBackgroundResource(R.drawable.corners_grey2);
      }
      if (this.order.getOrderType() != null) {
         if (this.order.getOrderType().equals("ActivityApplyOrder")) {
            unSubscribe.setEnabled(false);
            unSubscribe.setBackgroundResource(R.drawable.corners_grey2);
         }
      }
      if (this.order.getOrderStatus() != null) {
         if (this.order.getOrderStatus().equals("REFUNDING")) {
            unSubscribe.setEnabled(false);
            unSubscribe.setBackgroundResource(R.drawable.corners_grey2);
         }
      }
      if (this.order.getOrderStatus() != null) {
         if (this.order.getOrderStatus().equals("BOOK_SUCCESS")) {
            unSubscribe.setEnabled(false);
            unSubscribe.setBackgroundResource(R.drawable.corners_grey2);
         }
      }
   }

   // 联系客服
   final void showContactDialog() {
      // Each entry is the tel_you_s text formatted with one of two app phone numbers; the list is
      // final so the dialog callback can read the tapped entry.
      final ArrayList<String> list = new ArrayList<>();
      list.add(getString(R.string.tel_you_s, getResources().getString(R.string.app_phone_1)));
      list.add(getString(R.string.tel_you_s, getResources().getString(R.string.app_phone_2)));
      ShowDialog.showMoreListDialog(getSelf(), list, new ShowDialogListener() {
         @Override
         public void onDialogShow(Object result, Dialog dialog, int index) {
            super.onDialogShow(result, dialog, index);
            // index is the tapped row, so the formatted text at that position is what callPhone
            // receives.
            AppUtil.callPhone(getSelf(), list.get(index));
         }
      });
   }

   // 取消订单
   final void showCancelDialog() {
      // The cancel request goes out from the listener's showMessage callback, so nothing reaches
      // the server until the confirm dialog calls it.
      showConfirmDialog(R.string.dialog_is_cancel_order, new ShowDialogListener() {
         @Override
         public void showMessage(String message) {
            super.showMessage(message);
            controller.cancelOrder(order);
         }
      });
   }

   private void showConfirmDialog(int resId, ShowDialogListener listener) {
      ShowDialog.showConfirmCancelDialogRes(getSelf(), listener, resId);
   }

   @Override
   public void onResult(OrderBean order) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("order", order);
      // Hands the updated order, under "order", back to the activity that started this one, with
      // result code 61.
      finishWithExtras(bundle, 61);
   }

   @Override
   protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
      super.handleActivityResult(requestCode, resultCode, data);
      // When an activity started from here returns result code 24, this screen closes as well.
      if (resultCode == 24) {
         AppUtil.finishActivity(getSelf());
      }
   }
}
