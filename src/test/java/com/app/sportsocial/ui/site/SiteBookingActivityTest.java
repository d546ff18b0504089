/*
 * Drives the booking screen end to end: a signed-in user opens a venue's bucket grid, taps five
 * cells and sees the fifth refused with a toast. The test then pays and reads the order that
 * PayActivity received. Last, it checks that the server's store marked the order's first bucket as
 * ORDERED.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.widget.ListView;

import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.pay.PayActivity;
import com.app.sportsocial.widget.SiteLayout;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Booking a venue's time buckets: at most four, then the order goes to payment. */
public class SiteBookingActivityTest extends SiteTestCase {

    @Test
    public void fourBucketsAreBookedTheFifthRefusedAndTheOrderGoesToPayment() {
        signIn("小李");
        Intent intent = new Intent(context, SiteBookingActivity.class).putExtra("site", site("陆家嘴足球公园"));
        SiteBookingActivity booking = start(SiteBookingActivity.class, intent);
        ListView grid = (ListView) booking.findViewById(R.id.listSite);
        // The grid is filled asynchronously from the server. Waiting for two children makes sure
        // that the row read below, at index 1, has been laid out.
        waitFor(() -> grid.getChildCount() == 2);

        SiteLayout row = (SiteLayout) grid.getChildAt(1).findViewById(R.id.siteLayout);
        for (int cell = 0; cell < 5; cell++) {
            row.getTvLists().get(cell).performClick();
        }
        waitForToast("最多添加4个场地");
        // The total is expected to cover only the four accepted cells, so the refused fifth tap
        // must add nothing to the price.
        assertEquals(context.getString(R.string.total_price_s, "1200.00"), text(booking, R.id.tvPrice));

        booking.findViewById(R.id.zfbPay).performClick();
        // Paying starts the next screen asynchronously, so the test polls for a started activity
        // before following it.
        waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
        PayActivity pay = follow(booking, PayActivity.class);
        OrderBean order = pay.getIntent().getParcelableExtra("order");
        assertEquals(4, order.getBucketList().size());
        assertEquals("1200.00", order.getPrice());
        assertEquals("ORDERED", server.store.buckets.get(order.getBucketList().get(0).getId()).bucketStatus);
    }
}
