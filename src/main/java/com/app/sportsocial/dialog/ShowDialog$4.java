package com.app.sportsocial.dialog;

import android.content.DialogInterface;

import com.app.sportsocial.listener.ShowDialogListener;

final class ShowDialog$4 implements android.content.DialogInterface.OnClickListener {

    final ShowDialogListener listener;

    ShowDialog$4(ShowDialogListener showdialoglistener)
    {
        listener = showdialoglistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        // Confirm is reported through showMessage with an empty argument after dismissing.
        dialog.dismiss();
        listener.showMessage("");
    }
}
