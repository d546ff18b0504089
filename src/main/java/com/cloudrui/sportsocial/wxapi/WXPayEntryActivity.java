/*
 * Handles the payment result that the WeChat SDK routes to this activity. Both the intent it was
 * created with and any later intent go to the SDK, which then calls onResp. A zero error code
 * stores "isWx" as "true" through dataManager.saveAll, and any other code shows a failure toast.
 * The activity finishes in both cases.
 */
package com.cloudrui.sportsocial.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.app.sportsocial.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信支付结果回调页面：支付成功时记下isWx，由PayActivity在onStart中处理
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent that is handled next.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("isWx", "true");
            dataManager.saveAll(map);
        } else {
            dataManager.showToast("支付失败");
        }
        finish();
    }
}
