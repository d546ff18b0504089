// Stand-in for the iwhys library's TimePickerDialog: picks a date and a time and hands over both.
package com.iwhys.library.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog extends AlertDialog {

    public TimePickerDialog(Context context, Date date, OnSelectListener listener) {
        this(context, date, listener, false);
    }

    /** isEnd marks a picker for an end time; it is picked the same way as any other. */
    public TimePickerDialog(Context context, Date date, final OnSelectListener listener, boolean isEnd) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        setView(layout);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute());
                Date date = picked.getTime();
                listener.onTimeSelected(date, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
    }

    public interface OnSelectListener {
        /** datetime is the picked moment as "yyyy-MM-dd HH:mm". */
        void onTimeSelected(Date date, String datetime);
    }
}
