/*
 * Checks the payment screen for a booked order along two payment paths. The default path answers
 * according to PayTask.resultStatus, and WeChat answers through WXPayEntryActivity according to
 * WXAPIFactory.errCode. Both static values are changed only inside try blocks and put back in
 * finally, so later tests get the unpaid answer again. A successful payment leads to the booking
 * success screen with the same order, and backing out leaves a result code.
 */
package com.app.sportsocial.ui.pay;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.site.SiteSuccessActivity;
import com.app.sportsocial.ui.site.SiteTestCase;
import com.cloudrui.sportsocial.R;
import com.cloudrui.sportsocial.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        // Two booked slots show a total of ￥160.00.
        assertTrue(describe(pay.getWindow().getDecorView()).contains("￥160.00"));

        pay.findViewById(R.id.pay).performClick();
        waitForToast("支付失败");
        // 9000 makes the next click report success.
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
    public void weChatAnswersThroughItsEntryScreen() {
        signIn("小王");
        OrderBean order = book("静安篮球中心", 2);
        ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class,
                new Intent(context, PayActivity.class).putExtra("order", order)).setup();
        PayActivity pay = screen.get();
        ListView list = (ListView) pay.findViewById(R.id.listview);
        // Position 2 picks the payment route that goes through WeChat's entry screen below.
        list.performItemClick(null, 2, 2);
        assertEquals(R.mipmap.rightk, selectIcon(list, 0));
        assertEquals(R.mipmap.rightkg, selectIcon(list, 1));

        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity entry = follow(pay, WXPayEntryActivity.class);
        waitForToast("支付失败");
        // With the default errCode of -2, the entry screen shows the failure and finishes.
        assertTrue(entry.isFinishing());

        WXAPIFactory.errCode = 0;
        try {
            pay.findViewById(R.id.pay).performClick();
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
            assertTrue(follow(pay, WXPayEntryActivity.class).isFinishing());
        } finally {
            WXAPIFactory.errCode = -2;
        }
        // The success screen is followed only after the pay screen has been stopped and resumed,
        // as happens when the entry screen returns to it.
        screen.pause().stop().restart().resume();
        SiteSuccessActivity success = follow(pay, SiteSuccessActivity.class);
        assertEquals(order.getId(), ((OrderBean) success.getIntent().getParcelableExtra("order")).getId());
        // The screen is torn down through the controller that built it.
        screen.pause().stop().destroy();
    }

    private int selectIcon(ListView list, int row) {
        // Builds a fresh row view from the list's adapter and reports the resource its select
        // image was created from.
        ImageView select = (ImageView) adapter(list).getView(row, null, list).findViewById(R.id.select);
        return shadowOf(select.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backingOutOfPaymentReturns92() {
        signIn("小王");
        PayActivity pay = open(book("静安篮球中心", 1));
        pay.findViewById(R.id.titleBack).performClick();
        // Leaving asks for confirmation first, and after it the screen has result code 92.
        confirm();
        assertEquals(92, shadowOf(pay).getResultCode());
    }
}
