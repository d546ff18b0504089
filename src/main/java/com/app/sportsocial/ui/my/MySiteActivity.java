/*
 * Lists the user's orders and handles each order's row actions. The controller owns the order
 * list; the adapter is built on that list and reports row buttons back through the MySiteListener
 * methods, and bindViews hands the controller the list, adapter and empty-state views before the
 * first load. selectedPosition records which order opened a detail or payment screen, so its
 * result can update that order in place. Result code 61 replaces the order, 21 reloads the list,
 * and 24 marks it complete.
 */
package com.app.sportsocial.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.my.MySiteAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.event.EventAddActivity;
import com.app.sportsocial.ui.my.controller.MySiteController;
import com.app.sportsocial.ui.my.listener.MySiteListener;
import com.app.sportsocial.ui.order.OrderDetailActivity;
import com.app.sportsocial.ui.pay.PayActivity;
import com.app.sportsocial.ui.site.SiteRateActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

/**
 * @Title: MySiteActivity.java
 * @Description: 我的订单
 */
public class MySiteActivity extends BaseActivity implements MySiteListener {

    RefreshListView listView;
    ImageView emptyImage;
    TextView emptyContent;
    private MySiteAdapter adapter;
    MySiteController controller;
    /**
     * Index into the controller's orders, set before opening detail or payment, and read when that
     * screen returns.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle params) {
        super.onCreate(params);
        setContentView(R.layout.activity_my_site);
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initViews();
        // Loading happens only after initViews has bound the adapter and views to the controller.
        controller.loadOrders(1, false);
    }

    private void onRefresh() {
        controller = new MySiteController(this, dataManager);
    }

    private void initViews() {
        titleBar.setText(R.string.my_5);
        adapter = new MySiteAdapter(getSelf(), dataManager, controller.getOrders());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        controller.bindViews(listView, adapter, emptyImage, emptyContent);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppUtil.closeActivity(getSelf());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The clicked position is reduced by one before indexing orders, so list position
                // 1 maps to the first order.
                openOrderDetail(arg2 - 1);
            }
        });
    }

    private void openOrderDetail(int position) {
        selectedPosition = position;
        OrderBean orderBean = controller.getOrders().get(position);
        // Orders of type ActivityApplyOrder open no detail screen; orders with no type are treated
        // as ordinary orders.
        if (orderBean.getOrderType() == null || !orderBean.getOrderType().equals("ActivityApplyOrder")) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("order", orderBean);
            openActivity(OrderDetailActivity.class, bundle, true);
        }
    }

    //支付
    @Override
    public void notifyFirstAction(int position, TextView contentView) {
        // Payment: backType 61 matches the result code that replaces this order on return.
        // Activity-apply orders open the pay screen with the actionEventMatch action, and others
        // with no action.
        selectedPosition = position;
        OrderBean orderBean = controller.getOrders().get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", orderBean);
        bundle.putInt("backType", 61);
        String action = null;
        if (orderBean.getOrderType() != null && orderBean.getOrderType().equals("ActivityApplyOrder")) {
            action = "actionEventMatch";
        }
        openActivityWithAction(PayActivity.class, action, bundle, true);
    }

    //评论
    @Override
    public void notifySecondAction(int position, TextView contentView) {
        // The rate screen gets the order's venue and always photoType 1.
        Bundle bundle = new Bundle();
        bundle.putInt("photoType", 1);
        // Uses the venue of the order's first bucket only.
        bundle.putParcelable("site", controller.getOrders().get(position).getBucketList().get(0).getVenue());
        openActivity(SiteRateActivity.class, bundle, false);
    }

    @Override
    public void notifyThirdAction(int position, TextView contentView) {
        // Cancel and delete reach the controller only after the user confirms in the dialog.
        confirmCancel(position);
    }

    @Override
    public void notifyFourthAction(int position, TextView contentView) {
        confirmDelete(position);
    }

    private void confirmCancel(final int position) {
        showConfirm(R.string.dialog_is_cancel_order, new ShowDialogListener(){
            @Override
            public void showMessage(String message){
                super.showMessage(message);
                controller.cancelOrder(position);
            }
        });
    }

    private void confirmDelete(final int position){
        showConfirm(R.string.dialog_is_delete_order, new ShowDialogListener(){
            @Override
            public void showMessage(String message){
                super.showMessage(message);
                controller.removeOrder(position);
            }
        });
    }

    private void showConfirm(int msgId, ShowDialogListener listener){
        ShowDialog.showConfirmCancelDialogRes(getSelf(), listener, msgId);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Replaces the order at selectedPosition with the returned one and redraws the list.
        if (resultCode == 61) {
            Bundle bundle = data.getExtras();
            OrderBean bean = (OrderBean) bundle.get("order");
            controller.getOrders().set(selectedPosition, bean);
            adapter.setItems(controller.getOrders());
        } else if (resultCode == 21) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int addOrderType = bundle.getInt("type");
                    if (addOrderType == 2) {
                        openActivity(EventAddActivity.class, false);
                    }
                }
            }
            controller.loadOrders(1, false);
        } else if (resultCode == 24) {
            controller.getOrders().get(selectedPosition).setOrderStatus("COMPLETE");
            adapter.setItems(controller.getOrders());
        }
    }

}
