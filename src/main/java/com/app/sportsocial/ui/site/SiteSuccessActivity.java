/*
 * Shows the result of a venue booking: the booked slots from the order extra, a reminder toggle
 * with a time picker, and two buttons that close the screen and return the order with a type of 1
 * or 2. onRefresh reads the order before initView runs, because bindData and every handler use it.
 * remindEnabled and selectedTime hold the reminder state and are shared by the toggle, the picker
 * and setAlarm. setAlarm schedules or cancels one broadcast per order.
 */
package com.app.sportsocial.ui.site;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.ui.login.MyReceiver;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;
import com.iwhys.library.widget.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SiteSuccessActivity extends BaseActivity {

    private ArrayList<BucketBean> buckets;
    TextView completeText;
    TextView spaceText;
    TextView memoText;
    TextView remindText;
    TextView createEventText;

    private String action;
    /**
     * True while the reminder row is shown; selectedTime stays 0 until a time is picked after
     * enabling.
     */
    boolean remindEnabled;
    long selectedTime;
    String selectedTimeText;
    private OrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_success);
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initView();
    }

    private void onRefresh() {
        action = getIntent().getAction();
        Bundle extras = getIntent().getExtras();
        order = (OrderBean) extras.get("order");
        // bindData iterates these buckets, so the order's bucket list must be non-null.
        buckets = order.getBucketList();
    }

    private void initView() {
        titleBar.setText(R.string.site_apply_success_title);
        titleBack.setVisibility(View.GONE);
        bindData();
        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.closeActivity(getSelf());
            }
        });
        memoText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!remindEnabled) {
                    dataManager.setRightDrawable(memoText, R.mipmap.toggle_on);
                    remindText.setVisibility(View.VISIBLE);
                    remindEnabled = true;
                    // Turning the reminder on resets the time, so turning it off again without
                    // picking a time skips the cancel.
                    selectedTime = 0;
                    remindText.setText(getString(R.string.site_apply_succes_tvRemind, getString(R.string.set_time)));
                } else {
                    dataManager.setRightDrawable(memoText, R.mipmap.toggle_off);
                    remindText.setVisibility(View.GONE);
                    remindEnabled = false;
                    // A nonzero time means an alarm may have been scheduled, so turning off
                    // cancels it through setAlarm with false.
                    if (!String.valueOf(selectedTime).equals("0")) {
                        setAlarm(remindEnabled, selectedTime);
                    }
                }
            }
        });
        createEventText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateOrder(2);
            }
        });
        completeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateOrder(1);
            }
        });
        remindText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTimePicker(remindText);
            }
        });
    }

    private void navigateOrder(int type) {
        Bundle bundle = new Bundle();
        // Both exits mark the order as able to create an activity; type 1 comes from complete and
        // back, type 2 from create-event.
        order.setCanCreateActivity(true);
        bundle.putParcelable("order", order);
        bundle.putInt("type", type);
        finishWithExtras(bundle, 24);
    }

    private void showTimePicker(final TextView view) {
        // The last picked date is kept as the view's tag, so reopening the picker starts from it;
        // the first time it starts from now.
        Date date = (Date) view.getTag();
        Date today = new Date();
        if (date == null) {
            date = today;
        }
        new TimePickerDialog(getSelf(), date, new TimePickerDialog.OnSelectListener() {

            @Override
            public void onTimeSelected(Date date, String datetime) {
                view.setTag(date);
                view.setText(getString(R.string.site_apply_succes_tvRemind, datetime));
                selectedTime = date.getTime();
                selectedTimeText = datetime;
                // The alarm is set as soon as a time is picked; the picker opens only from the
                // reminder row, which is visible only while enabled.
                setAlarm(remindEnabled, selectedTime);
            }
        }).show();
    }

    private void setAlarm(boolean open, long time) {
        Intent intent = new Intent(this, MyReceiver.class);
        intent.setAction("android.intent.action.ELITOR_CLOCK");
        // The request code is the order id parsed as an int, so each order gets its own
        // PendingIntent and cancel matches the same one; a non-numeric id makes parseInt throw.
        PendingIntent pi = PendingIntent.getBroadcast(getSelf(), Integer.parseInt(order.getId()), intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (open) {
            Calendar c = Calendar.getInstance();
            // The time zone changes only calendar fields; getTimeInMillis returns the same instant
            // that was passed in.
            c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            c.setTimeInMillis(time);
            // 设置定时时间，将Alarm与PendingIntent绑定
            if (Build.VERSION.SDK_INT >= 19) {
                am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
            }
            dataManager.showToast("提醒设置成功!");
        } else {
            // 关闭AlarmManager
            am.cancel(pi);
            dataManager.showToast("取消提醒成功!");
        }
    }

    private void bindData() {
        StringBuffer spaceBuffer = new StringBuffer();
        for (int i = 0; i < buckets.size(); i++) {
            BucketBean bucket = buckets.get(i);
            String subvenueName = "";
            if (bucket.getSubVenue() != null) {
                subvenueName = emptyIfNull(bucket.getSubVenue().getSubVenueName());
            }
            String space = getString(R.string.site_apply_success_tvSpace,
                    subvenueName, emptyIfNull(bucket.getTag().getTagName()),
                    emptyIfNull(bucket.getOpenDate()), emptyIfNull(bucket.getOpeningHours().getOpenTime()), emptyIfNull(bucket.getOpeningHours().getCloseTime()));
            spaceBuffer.append(space);
            // A newline goes between slots but not after the last one, e.g. two buckets give
            // exactly two lines.
            if (i != buckets.size() - 1) {
                spaceBuffer.append("\n");
            }
        }
        spaceText.setText(spaceBuffer.toString().substring(0, spaceBuffer.length()));
        if (action != null) {
            // An order opened with action "order" cannot create an event, so that button is
            // disabled and greyed.
            if (action.equals("order")) {
                createEventText.setEnabled(false);
                createEventText.setBackgroundColor(getResources().getColor(R.color.bg_enable));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves the same way as the complete button, returning the order with type 1;
            // super is not called, so the default back handling does not run.
            navigateOrder(1);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
