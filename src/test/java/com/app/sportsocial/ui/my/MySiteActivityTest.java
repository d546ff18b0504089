/*
 * Runs one order list through every action it offers: paying an unpaid order, rating a completed
 * one, opening a detail, cancelling, then deleting. Two orders are put straight into the server's
 * store, and the list shows the unpaid one at child 1 and the completed one at child 2.
 */
package com.app.sportsocial.ui.my;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.order.OrderDetailActivity;
import com.app.sportsocial.ui.pay.PayActivity;
import com.app.sportsocial.ui.site.SiteRateActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The My page's orders list. */
public class MySiteActivityTest extends AppTestCase {

    @Test
    public void ordersAreListedPaidRatedOpenedCancelledAndDeleted() {
        User me = signIn("小红");
        Store.Order done = new Store.Order();
        done.id = server.store.newId();
        done.orderName = "徐汇网球场";
        done.orderStatus = "COMPLETE";
        done.userId = me.id;
        // The completed order takes the store's first bucket, whose venue later receives the
        // rating.
        Store.Bucket played = server.store.buckets.values().iterator().next();
        done.bucketList.add(played);
        server.store.orders.add(done);
        Store.Order order = new Store.Order();
        order.id = server.store.newId();
        order.orderName = "静安体育馆 羽毛球";
        // This order has a price but no status, and its row offers payment.
        order.price = "60";
        order.userId = me.id;
        server.store.orders.add(order);

        MySiteActivity site = start(MySiteActivity.class, new Intent(context, MySiteActivity.class));
        ListView list = (ListView) site.findViewById(R.id.xListView);
        // The list loads asynchronously, so rows are used only once the unpaid order's name
        // appears.
        waitFor(() -> describe(list).contains("静安体育馆 羽毛球"));

        list.getChildAt(1).findViewById(R.id.tvPay).performClick();
        Intent pay = shadowOf(site).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.id, ((OrderBean) pay.getParcelableExtra("order")).getId());

        // On the completed order the same tvPay button opens the rating screen instead of payment.
        list.getChildAt(2).findViewById(R.id.tvPay).performClick();
        SiteRateActivity rate = follow(site, SiteRateActivity.class);
        ((EditText) rate.findViewById(R.id.tedit)).setText("场地干净");
        rate.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.apply_success));
        // Comments are kept per venue id, so the rating lands under the played bucket's venue.
        assertEquals("场地干净", server.store.comments.get(played.venue.get("id")).get(0).get("content"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(1).findViewById(R.id.tvCancel).performClick();
        confirm();
        // Cancelling an unpaid order sets CANCELED_BEFORE_PAY and relabels tvCancel as delete, and
        // the next click on that button removes the order.
        waitFor(() -> "CANCELED_BEFORE_PAY".equals(order.orderStatus) && context.getString(R.string.delete)
                .equals(((TextView) list.getChildAt(1).findViewById(R.id.tvCancel)).getText().toString()));

        list.getChildAt(1).findViewById(R.id.tvCancel).performClick();
        confirm();
        waitFor(() -> !server.store.orders.contains(order) && !describe(list).contains("静安体育馆 羽毛球"));
    }
}
