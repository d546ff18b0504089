package com.app.sportsocial.dialog;

import android.view.View;

class CustomDialog$Builder$1 implements android.view.View.OnClickListener {

    final CustomDialog$Builder builder;
    final CustomDialog dialog;

    CustomDialog$Builder$1(CustomDialog$Builder customDialog_Builder, CustomDialog customDialog)
    {
        this.builder = customDialog_Builder;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE; the dialog is not dismissed here, so the listener
        // must do it.
        builder.positiveListener.onClick(dialog, -1);
    }
}
