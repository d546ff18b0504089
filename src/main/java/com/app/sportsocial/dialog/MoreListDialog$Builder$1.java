package com.app.sportsocial.dialog;

import android.view.View;

class MoreListDialog$Builder$1 implements android.view.View.OnClickListener {

    final MoreListDialog$Builder builder;
    final MoreListDialog dialog;

    MoreListDialog$Builder$1(MoreListDialog$Builder morelistdialog_Builder, MoreListDialog morelistdialog)
    {
        this.builder = morelistdialog_Builder;
        this.dialog = morelistdialog;
    }

    @Override
    public void onClick(View v)
    {
        // -2 is DialogInterface.BUTTON_NEGATIVE; the cancel listener is responsible for
        // dismissing.
        builder.cancelListener.onClick(dialog, -2);
    }
}
