/*
 * Shows the order's price and title in a list header and lets the user choose between two payment
 * rows: Alipay, which is listed first and preselected, and WeChat. The pay button asks
 * PayController to create a payment for the order, and the controller hands the server's response
 * back through onResult. Depending on payType, that response goes either to the Alipay SDK on a
 * worker thread, whose outcome returns through handler2, or to the WeChat API, whose success is
 * picked up in onStart from the "isWx" preference. How the screen is left, on back or on success,
 * depends on backType and on the intent action "actionEventMatch".
 */
package com.app.sportsocial.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.app.sportsocial.adapter.pay.PayAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.model.pay.Pay;
import com.app.sportsocial.model.pay.WeiXinPay;
import com.app.sportsocial.ui.pay.controller.PayController;
import com.app.sportsocial.ui.site.SiteSuccessActivity;
import com.app.sportsocial.util.PayResult;
import com.cloudrui.sportsocial.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单在线支付页面
 */
public class PayActivity extends BaseActivity  implements Const, ResultListener<String> {
    /**
     * The default matches the row preselected in onRefresh. The value is sent to the server and
     * later decides in onResult which SDK receives the response.
     */
    String payType = "ALIPAY";

    OrderBean order;
    PayController payController;
    private ArrayList<TvTitle> titles;
    /**
     * Read from the extras, so it is 0 when the intent has no "backType". A value of 0 makes
     * leaving the screen confirm or return result codes, and any other value just finishes the
     * activity.
     */
    private int backType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PayActivity", "onCreate");
        setContentView(R.layout.activity_pay);
        initTitleBar();

        // This must run before initView, because initHeader reads order and the adapter is built
        // from titles.
        onRefresh();
        initView();
    }

    private void onRefresh() {
        payController = new PayController(this, dataManager);
        payController.setListener(this);

        titles = new ArrayList<>();
        // The WeChat API object is created and registered here so it is ready before payWithWechat
        // sends a request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        Bundle bundle = getIntent().getExtras();
        action = getIntent().getAction();
        if (bundle != null) {
            order = (OrderBean) bundle.get("order");
            backType = bundle.getInt("backType");
        }
        // The row order matters: index 0 is Alipay and index 1 is WeChat, which is what
        // selectPayType switches on.
        titles.add(createTitle(R.string.pay_title_3, R.string.pay_content_3,
                R.mipmap.zfb, true));
        titles.add(createTitle(R.string.pay_title_2, R.string.pay_content_2,
                R.mipmap.wx, false));
    }

    private TvTitle createTitle(int title, int content, int type, boolean isSelect) {
        TvTitle bean = new TvTitle();
        bean.setTitle(getString(title));
        bean.setContent(getString(content));
        bean.setType(type);
        bean.setIsSelect(isSelect);
        return bean;
    }

    private TextView priceView;
    private TextView titleView;
    private Button payButton;
    private PayAdapter adapter;
    private String action;
    private ListView listView;
    private void initView() {
        listView = ((ListView)getSelf().findViewById(R.id.listview));
        payButton = (Button)getSelf().findViewById(R.id.pay);

        titleBar.setText(R.string.online_pay);
        initHeader();

        adapter = new PayAdapter(getSelf(), titles, dataManager);
        listView.setAdapter(adapter);

        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // order is null when the intent carried no "order" extra. In that case no request
                // is sent and only a toast appears.
                if(payType==null || order==null) {
                    dataManager.showToast(R.string.select_pay_type);
                } else {
                    payController.requestPay(order.getId(), payType);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header view, so position 1 is the first payment row. A tap on the
                // header becomes -1, which matches no case in selectPayType, so nothing changes.
                position--;//列头部分
                selectPayType(position);
            }
        });
    }

    /**
     * With backType 0, an "actionEventMatch" action finishes with result 24 and any other action
     * asks for confirmation first. With a non-zero backType the activity finishes directly.
     */
    final void handleBack() {
        if (backType == 0) {
            if (action!=null && action.equals("actionEventMatch")) {
                finishWithResult(24);
            } else {
                showCancelDialog();
            }
        } else {
            getSelf().finish();
        }
    }

    private void showCancelDialog() {
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener(){
            @Override
            public void showMessage(String btn) {
                super.showMessage(btn);
                // Runs only after the user confirms. It returns the intent's original extras with
                // result code 92.
                finishWithExtras(getIntent().getExtras(), 92);
            }
        }, R.string.dialog_is_pay_cancel_orders);
    }

    /**
     * Both flags are set so exactly one row is selected, then the list is handed back to the
     * adapter so it redraws. An index outside 0 and 1 leaves payType and the rows unchanged.
     */
    private void selectPayType(int index) {
        switch (index) {
            case 0:
                payType = "ALIPAY";
                titles.get(0).setIsSelect(true);
                titles.get(1).setIsSelect(false);
                adapter.setItems(titles);
                break;
            case 1:
                payType = "WECHAT_PAY";
                titles.get(1).setIsSelect(true);
                titles.get(0).setIsSelect(false);
                adapter.setItems(titles);
                break;
        }
    }

    private void initHeader() {
        //获取列头部分布局
        View headerView = LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_pay, null);
        priceView = (TextView)headerView.findViewById(R.id.tv_price);
        titleView = (TextView)headerView.findViewById(R.id.tv_title);

        // The header views are filled before the header is added to the list. A null order leaves
        // them unset.
        showOrderInfo(order);

        listView.addHeaderView(headerView);
    }

    private void showOrderInfo(OrderBean model) {
        if(model!=null) {
            // The price string is parsed as a float and formatted to two decimals, so "12.5"
            // becomes "12.50" and is shown as "￥12.50". A price that is not numeric makes
            // parseFloat throw.
            String price = new DecimalFormat("0.00").format(Float.parseFloat(model.getPrice()));
            priceView.setText(getString(R.string.order_pay_price_s,"￥" + price));
            titleView.setText(getString(R.string.order_pay_title_s,
                    emptyIfNull(model.getOrderName()),model.getOutTradeNo()));
        }
    }

    private IWXAPI wxApi;
    /**
     * 用微信支付
     */
    private void payWithWechat(String response) {
        // A response without ext means the server gave no payment data, so only a toast is shown.
        Pay pay = JSON.parseObject(response, Pay.class);
        if (pay.getExt() == null) {
            dataManager.showToast(R.string.order_not_pay);
        } else {
            WeiXinPay model = pay.getExt().getWxPayReq();

            PayReq req = new PayReq();
            req.appId = model.getAppid();                // appid
            req.partnerId = model.getPartnerid();        // partnerid
            req.prepayId = model.getPrepayid();          // prepay_id
            req.nonceStr = model.getNoncestr();          // noncestr
            req.timeStamp = model.getTimestamp();        // timestamp
            // This is a fixed literal and, unlike the other fields, is not taken from the server's
            // wxPayReq.
            req.packageValue = "Sign=WXPay";             // packageValue
            // sendReq only hands the request to WeChat. This screen learns of success later, in
            // onStart, through the "isWx" preference.
            req.sign = model.getSign();                  // sign

            //sendPayment
            wxApi.sendReq(req);
        }
    }

    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and can show toasts and navigate. Only messages with what 1 are
     * handled; they come from the Alipay worker thread.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the raw string returned by PayTask.pay, which PayResult parses
                    // into a status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付回执
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        dataManager.showToast("支付成功");
                        showSuccess();
                    } else {
                        // “8000”代表支付结果确认中，其余代表支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            dataManager.showToast("支付结果确认中");
                        } else {
                            dataManager.showToast("支付失败");
                        }
                    }

                    break;
            }
        }
    };

    /**
     * 用alipay方式支付
     */
    private void payWithAlipay(String response) {
        // Same guard as payWithWechat: without ext, no payment is started.
        Pay pay = JSON.parseObject(response, Pay.class);
        if (pay.getExt() == null) {
            dataManager.showToast(R.string.order_not_pay);
        } else {
            String req = pay.getExt().getReq();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until Alipay finishes, so it runs on a new thread. Its
                    // result is posted back as message 1.
                    PayTask alipay = new PayTask(getSelf());
                    String result = alipay.pay(req);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler2.sendMessage(msg);
                }
            };
            // 在子线程中调用支付
            new Thread(payRunnable).start();
        }
    }


    /**
     * Called by PayController once the server answers. payType is read at this point, not when the
     * request was sent, so a row change in between routes the response to the newly selected SDK.
     * Any value other than "ALIPAY" goes to WeChat.
     */
    @Override
    public void onResult(String data) {
        if (payType.equals("ALIPAY")) {
            payWithAlipay(data);
        } else {
            payWithWechat(data);
        }
    }

    /**
     * For "actionEventMatch" the caller gets result 24. Otherwise the success screen is opened
     * with the order and the same intent action.
     */
    final void showSuccess() {
        if (action!=null && action.equals("actionEventMatch")) {
            finishWithResult(24);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("order", order);
            openActivityWithAction(SiteSuccessActivity.class, getIntent().getAction(), bundle, true);
        }
    }

    /**
     * With backType 0 only result code 24 is passed on, together with the returned extras and code
     * 24. With any other backType, every result finishes this screen and forwards the extras.
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (backType == 0) {
            if (resultCode == 24) {
                finishWithExtras(data.getExtras(), 24);
            }
        } else {
            finishWithExtras(data.getExtras());
        }
    }

    /**
     * The back key follows the same rules as the title back button and does not call super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A stored "isWx" of "true" is treated as a completed WeChat payment. Writing "false" right
     * afterwards keeps the next onStart from calling showSuccess again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //做回调支付成功处理
        String isWx = dataManager.getPreference("isWx");
        if(isWx.equals("true")) {
            showSuccess();
            HashMap<String, String> map = new HashMap<>();
            map.put("isWx", "false");
            dataManager.saveAll(map);
        }
    }
}
