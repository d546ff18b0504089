package com.app.sportsocial.dialog;

import android.content.DialogInterface;

import com.app.sportsocial.listener.ShowDialogListener;

/**
 * Used by showConfirmDialog's only button, so every close reports a confirm.
 */
final class ShowDialog$1 implements android.content.DialogInterface.OnClickListener {

    final ShowDialogListener listener;

    ShowDialog$1(ShowDialogListener showdialoglistener)
    {
        listener = showdialoglistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        // Dismisses before calling back, so the confirm callback is free to show other UI.
        dialog.dismiss();
        listener.showMessage("");
    }
}
