// Stand-in for Alipay's PayTask: no payment is made; every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The status every payment answers: 4000 (failed). Only tests set it, e.g. to 9000 (paid). */
    public static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result form with resultStatus. */
    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={支付服务不可用};result={}";
    }
}
