// Stand-in for the iwhys library's DatePickerDialog: picks a day and hands it over as {year, month, day}.
package com.iwhys.library.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Locale;

public class DatePickerDialog extends AlertDialog {

    /** month runs from 1 to 12, here and in the result. */
    public DatePickerDialog(Context context, int year, int month, int day, final OnSelectListener listener) {
        super(context);
        final DatePicker picker = new DatePicker(context);
        picker.init(year, month - 1, day, null);
        setView(picker);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int[] ymd = {picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()};
                listener.onDateSelected(ymd, String.format(Locale.US, "%d-%02d-%02d", ymd[0], ymd[1], ymd[2]));
            }
        });
    }

    public interface OnSelectListener {
        /** ymd is {year, month 1-12, day}; date is the same as "yyyy-MM-dd". */
        void onDateSelected(int[] ymd, String date);
    }
}
