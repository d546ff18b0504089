package com.app.sportsocial.ui.pay;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.site.SiteSuccessActivity;
import com.app.sportsocial.ui.site.SiteTestCase;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a booked order with the payment stand-in, which answers unpaid unless a test says paid. */
public class PayActivityTest extends SiteTestCase {

    private PayActivity open(OrderBean order) {
        return start(PayActivity.class, new Intent(context, PayActivity.class).putExtra("order", order));
    }

    @Test
    public void anUnpaidAnswerShowsTheFailureAndAPaidOneTheBooking() {
        signIn("小王");
        OrderBean order = book("静安篮球中心", 2);
        PayActivity pay = open(order);
        assertTrue(describe(pay.getWindow().getDecorView()).contains("￥160.00"));

        pay.findViewById(R.id.pay).performClick();
        waitForToast("支付失败");
        PayTask.resultStatus = "9000";
        try {
            pay.findViewById(R.id.pay).performClick();
            waitForToast("支付成功");
        } finally {
            PayTask.resultStatus = "4000";
        }
        SiteSuccessActivity success = follow(pay, SiteSuccessActivity.class);
        assertEquals(order.getId(), ((OrderBean) success.getIntent().getParcelableExtra("order")).getId());
    }

    @Test
    public void backingOutOfPaymentReturns92() {
        signIn("小王");
        PayActivity pay = open(book("静安篮球中心", 1));
        pay.findViewById(R.id.titleBack).performClick();
        confirm();
        assertEquals(92, shadowOf(pay).getResultCode());
    }
}
