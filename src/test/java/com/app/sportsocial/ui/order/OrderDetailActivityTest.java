/*
 * Books a venue, marks the resulting store order as paid, and opens its detail screen with that
 * order. The screen must offer event creation and must cancel the booking, which frees the booked
 * slot on the server.
 */
package com.app.sportsocial.ui.order;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.event.EventAddActivity;
import com.app.sportsocial.ui.site.SiteTestCase;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid booking's detail: create an event from it, or cancel it. */
public class OrderDetailActivityTest extends SiteTestCase {

    @Test
    public void aPaidBookingOffersAnEventAndIsCancelled() {
        signIn("小赵");
        OrderBean booked = book("外滩网球俱乐部", 1);
        Store.Order paid = null;
        // The store order is found by the out-trade number the booking returned; if several
        // matched, the last one would win.
        for (Store.Order o : server.store.orders) {
            if (booked.getOutTradeNo().equals(o.outTradeNo)) paid = o;
        }
        // The payment service tells the server the order is paid.
        paid.orderStatus = "PAID";
        paid.canCreateActivity = true;
        // A JSON round trip turns the store order into the app's OrderBean, so the screen receives
        // the paid status and the event flag.
        OrderBean order = JSON.parseObject(JSON.toJSONString(paid), OrderBean.class);

        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class).putExtra("order", order));
        assertTrue(describe(detail.getWindow().getDecorView()).contains("外滩网球俱乐部"));
        detail.findViewById(R.id.createEvent).performClick();
        Intent event = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventAddActivity.class.getName(), event.getComponent().getClassName());

        detail.findViewById(R.id.unSubscribe).performClick();
        confirm();
        waitFor(() -> shadowOf(detail).getResultCode() == 61);
        // Cancelling a paid booking marks it as cancelled by the user and sets its first bucket
        // back to AVALIABLE.
        assertEquals("CANCELED_AFTER_PAY_BY_USER", paid.orderStatus);
        assertEquals("AVALIABLE", paid.bucketList.get(0).bucketStatus);
    }
}
