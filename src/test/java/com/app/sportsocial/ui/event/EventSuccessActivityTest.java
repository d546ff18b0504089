/*
 * Drives the screen shown after an event is saved. It starts the screen with an EventBean copied
 * from a stub-server event and checks the title. It then sets a reminder through the memo and
 * remind views and the date and time dialog, and waits until the server holds the chosen time for
 * the signed-in user. Finally it fires the alarm that was scheduled and checks that it opens
 * AlarmAlert.
 */
package com.app.sportsocial.ui.event;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.login.AlarmAlert;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class EventSuccessActivityTest extends EventTestCase {

    @Test
    public void theReminderSetsAnAlarmThatOpensTheAlertAndIsSavedOnTheServer() throws Exception {
        User me = signIn("阿强");
        Store.Event e = event(me, "周末羽毛球", "1", 10, "20.00");
        // The bean carries the id and times of the stored event, so whatever the screen sends back
        // refers to the same event the stub server keeps.
        EventBean saved = new EventBean();
        saved.setId(e.id);
        saved.setActivityTitle(e.activityTitle);
        saved.setHoldTime(e.holdTime);
        saved.setRegEndTime(e.regEndTime);
        saved.setAvgMoney(e.avgMoney);
        Intent intent = new Intent(context, EventSuccessActivity.class).putExtra("event", saved).putExtra("isModify", false);
        EventSuccessActivity success = start(EventSuccessActivity.class, intent);
        assertEquals(context.getString(R.string.event_apply_success), text(success, R.id.tvTitle));

        success.findViewById(R.id.tvMemo).performClick();
        success.findViewById(R.id.tvRemind).performClick();
        pickTime(8);
        // pickTime(8) sets DAY at 08:00, so the server is expected to store "2030-06-01 08:00"
        // under the user's id; polling covers the asynchronous request.
        waitFor(() -> (DAY + " 08:00").equals(e.alerts.get(me.id)));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);

        // Sending the alarm's PendingIntent only queues the activity start, so the main looper is
        // idled before the started activity is read from the application shadow.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent alert = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmAlert.class.getName(), alert.getComponent().getClassName());
    }
}
