package com.app.sportsocial.dialog;

import android.view.View;

class CustomDialog$Builder$2 implements android.view.View.OnClickListener {

    final CustomDialog$Builder builder;
    final CustomDialog dialog;

    CustomDialog$Builder$2(CustomDialog$Builder customDialog_Builder, CustomDialog customDialog)
    {
        this.builder = customDialog_Builder;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v)
    {
        // -2 is DialogInterface.BUTTON_NEGATIVE; dismissing is left to the listener.
        builder.negativeListener.onClick(dialog, -2);
    }
}
