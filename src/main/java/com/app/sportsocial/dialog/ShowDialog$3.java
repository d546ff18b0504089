package com.app.sportsocial.dialog;

import android.content.DialogInterface;

import com.app.sportsocial.listener.ShowDialogListener;

final class ShowDialog$3 implements android.content.DialogInterface.OnClickListener {

    final ShowDialogListener listener;

    ShowDialog$3(ShowDialogListener showdialoglistener)
    {
        listener = showdialoglistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Cancel is reported through showToast with an empty argument after dismissing.
        dialog.dismiss();
        listener.showToast("");
    }
}
