package com.app.sportsocial.dialog;

import android.view.View;

class SelectDialog$Builder$1 implements android.view.View.OnClickListener {

    final SelectDialog$Builder builder;
    final SelectDialog dialog;

    SelectDialog$Builder$1(SelectDialog$Builder selectdialog_Builder, SelectDialog selectdialog)
    {
        this.builder = selectdialog_Builder;
        this.dialog = selectdialog;
    }

    @Override
    public void onClick(View v)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE; dismissing the dialog is left to the listener.
        builder.positiveListener.onClick(dialog, -1);
    }
}
