/*
 * Shows the confirmation of an applied or modified event and lets the user set a reminder for it.
 * initData reads the event and the modify flag from the intent and hands the event to
 * EventSuccessController. bindEvent then fills the text views and, if the event already has an
 * alert, turns the reminder on with its saved time. Tapping memoText toggles the reminder, and
 * picking a time schedules an AlarmManager broadcast to MyReceiver and saves the alert through the
 * controller, which calls onRefresh back. The complete button, the back key and a child's result
 * 24 all finish with result 24.
 */
package com.app.sportsocial.ui.event;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.event.controller.EventSuccessController;
import com.app.sportsocial.ui.login.MyReceiver;
import com.cloudrui.sportsocial.R;
import com.iwhys.library.widget.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventSuccessActivity extends BaseActivity implements EventSuccessController.EventSuccessListener {
    TextView completeButton;
    TextView titleText;
    TextView dateText;
    TextView nameText;
    TextView spaceText;
    TextView numText;
    TextView priceText;
    TextView memoText;
    TextView remindText;

    private EventBean event;
    EventSuccessController controller;
    /**
     * Reminder time. It is 0 while no time has been picked since the reminder was last switched
     * on, and showRemindOff uses that to skip cancelling.
     */
    long alarmTime;
    /**
     * Reminder time as text, in the form passed to saveAlert.
     */
    String alarmDate;
    boolean remindEnabled;
    private boolean isModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_success);
        ButterKnife.inject(this);
        initTitleBar();
        initData();
        initView();
    }

    private void initData(){
        controller = new EventSuccessController(this, dataManager);
        controller.setListener(this);

        Bundle extras = getIntent().getExtras();
        // With no event extra, bindEvent fills nothing. A missing isModify reads as false, which
        // gives the apply title.
        event = (EventBean) extras.get("event");
        isModify = extras.getBoolean("isModify");

        controller.setEvent(event);
    }

    private void initView(){
        titleBar.setText(R.string.event_success_title);
        // With back hidden, the ways out are the complete button, the back key and a child's
        // result 24, and each reports 24.
        titleBack.setVisibility(View.GONE);
        bindEvent(event);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(24);
            }
        });
        memoText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!remindEnabled) {
                            //并且设置时间提醒
                            showRemindOn();
                        } else {
                            //去掉提醒,并且不显示时间提醒
                            showRemindOff();
                        }
                    }
                }
        );
        remindText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(remindText);
                    }
                }
        );
    }

    /**
     * Turns the reminder on without scheduling anything: it resets alarmTime to 0 and shows a
     * prompt until a time is picked in showTimePicker.
     */
    final void showRemindOn() {
        dataManager.setRightDrawable(memoText, R.mipmap.toggle_on);
        remindText.setVisibility(View.VISIBLE);
        remindEnabled = true;
        alarmTime = 0;
        remindText.setText(getString(R.string.site_apply_succes_tvRemind,
                getString(R.string.set_time)));
    }

    final void showRemindOff() {
        dataManager.setRightDrawable(memoText, R.mipmap.toggle_off);
        remindText.setVisibility(View.GONE);
        // The flag is cleared first so that setAlarm cancels and saveAlert stores the off state.
        // The check below is true only when alarmTime is nonzero, so switching off before any time
        // was picked skips both.
        remindEnabled = false;
        //如果已设置提醒，则保存取消提醒设置
        if (!String.valueOf(alarmTime).equals("0")) {
            setAlarm(remindEnabled, alarmTime);
            controller.saveAlert(remindEnabled, alarmDate);
        }
    }

    private void bindEvent(EventBean event) {
        if (event != null) {
            if (isModify) {
                titleText.setText(R.string.event_modify_success);
            } else {
                titleText.setText(R.string.event_apply_success);
            }

            // showRemindOn runs first because it zeroes alarmTime; the saved date then overwrites
            // alarmTime and the prompt text.
            if (event.isAlertSwitch()) {
                showRemindOn();
                alarmDate = event.getAlartDate();
                // parseTimestamp returns a string, which must hold a whole number or parseLong
                // throws.
                alarmTime = Long.parseLong(dataManager.parseTimestamp(Const.dateMinuteFormat, alarmDate));
                remindText.setText(getString(R.string.site_apply_succes_tvRemind, event.getAlartDate()));
            }
            nameText.setText(getString(R.string.event_success_title_s, event.getActivityTitle()));

            // An ordered venue uses the event's venue name. Otherwise it uses the sport venue's
            // name, or an empty name when there is none.
            if (event.isOrderSportVenue()) {
                spaceText.setText(getString(R.string.event_success_space_s, event.getSportVenueName()));
            } else {
                if (event.getSportVenue() != null) {
                    spaceText.setText(getString(R.string.event_success_space_s, event.getSportVenue().getVenueName()));
                } else {
                    spaceText.setText(getString(R.string.event_success_space_s, ""));
                }
            }

            numText.setText(getString(R.string.event_success_num_s, event.getRegisterNum()));
            priceText.setText(getString(R.string.event_success_price_s, event.getAvgMoney()));

            // Uses the text between the first and second spaces of the registration end time, so
            // that value must contain a space or the [1] index throws. Example: "a b" yields "b".
            dateText.setText(
                    getString(
                            R.string.event_success_date_s,
                            event.getHoldTime(),
                            event.getRegEndTime().split(" ")[1]
                    )
            );
        }
    }

    private void showTimePicker(final TextView textView) {
        Date date;
        // The tag holds the last picked Date, so reopening the picker starts there; otherwise it
        // starts at now.
        if (textView.getTag() == null) {
            date = new Date();
        } else {
            date = (Date) textView.getTag();
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getSelf(), date, new TimePickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelected(Date date, String string) {
                textView.setTag(date);
                textView.setText(getString(R.string.site_apply_succes_tvRemind, string));
                alarmTime = date.getTime();
                alarmDate = string;
                // Each pick schedules the alarm again and saves the alert with the new time.
                setAlarm(remindEnabled, alarmTime);
                controller.saveAlert(remindEnabled, alarmDate);
            }
        });
        timePickerDialog.show();
    }

    private void setAlarm(boolean remindEnabled, long time) {
        Intent intent = new Intent(this, MyReceiver.class);
        intent.setAction("android.intent.action.ELITOR_CLOCK");
        // The event id, parsed as an int, is the request code, so each event gets its own
        // PendingIntent. A later set or cancel with the same action matches it and replaces or
        // removes that alarm. A non-numeric id throws NumberFormatException.
        PendingIntent sender = PendingIntent.getBroadcast(getSelf(), Integer.parseInt(event.getId()), intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (remindEnabled) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(time);
            // From KitKat on, set may fire inexactly, so setExact is used to keep the reminder at
            // the chosen time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            }
            dataManager.showToast("提醒设置成功!");
        } else {
            alarmManager.cancel(sender);
            dataManager.showToast("取消提醒成功!");
        }
    }

    @Override
    public void onRefresh() {
        // Controller callback; shows the same toast as setAlarm for the current reminder state.
        if (remindEnabled) {
            dataManager.showToast("提醒设置成功!");
        } else {
            dataManager.showToast("取消提醒成功!");
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // A child finishing with 24 closes this screen with 24 as well, like the complete button.
        if (resultCode == 24) {
            finishWithResult(24);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips the superclass handling and finishes with 24 instead, like the complete
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(24);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
