/*
 * Checks the screen shown after payment for an order booked straight through the server's route.
 * The screen must name the booked court and keep event creation disabled. After the memo tap, the
 * remind tap and the dialog's confirm, it must schedule an alarm aimed at MyReceiver. Its complete
 * button must finish with result code 24 and type 1.
 */
package com.app.sportsocial.ui.site;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.login.MyReceiver;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booked order shown after payment, with its reminder alarm. */
public class SiteSuccessActivityTest extends SiteTestCase {

    @Test
    public void theBookingIsShownAndAReminderSet() {
        signIn("小张");
        // Booking one bucket through the server rather than the UI gives the screen an order the
        // server really holds.
        OrderBean order = book("静安篮球中心", 1);
        Intent intent = new Intent(context, SiteSuccessActivity.class).setAction("order").putExtra("order", order);
        SiteSuccessActivity success = start(SiteSuccessActivity.class, intent);
        assertTrue(text(success, R.id.tvSpace).contains("篮球1号场"));
        assertEquals(false, success.findViewById(R.id.createEvent).isEnabled());

        success.findViewById(R.id.tvMemo).performClick();
        // The remind action appears only after the memo tap, so its visibility is checked before
        // it is clicked.
        assertEquals(View.VISIBLE, success.findViewById(R.id.tvRemind).getVisibility());
        success.findViewById(R.id.tvRemind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("提醒设置成功!");
        AlarmManager alarms = (AlarmManager) context.getSystemService(AlarmManager.class);
        // The alarm's PendingIntent is unwrapped through its Robolectric shadow to read the intent
        // it would fire.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), alarm.getComponent().getClassName());

        success.findViewById(R.id.complete).performClick();
        // The caller receives result code 24, and the type extra falls back to 0 if it is absent,
        // so 1 proves it was set.
        assertEquals(24, shadowOf(success).getResultCode());
        assertEquals(1, shadowOf(success).getResultIntent().getIntExtra("type", 0));
    }
}
