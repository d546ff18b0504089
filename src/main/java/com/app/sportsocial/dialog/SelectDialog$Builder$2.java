package com.app.sportsocial.dialog;

import android.view.View;

class SelectDialog$Builder$2 implements android.view.View.OnClickListener {

    final SelectDialog$Builder builder;
    final SelectDialog dialog;

    SelectDialog$Builder$2(SelectDialog$Builder selectdialog_Builder, SelectDialog selectdialog)
    {
        this.builder = selectdialog_Builder;
        this.dialog = selectdialog;
    }

    @Override
    public void onClick(View v)
    {
        // -2 is DialogInterface.BUTTON_NEGATIVE; the listener must dismiss the dialog itself.
        builder.negativeListener.onClick(dialog, -2);
    }
}
