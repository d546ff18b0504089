package com.app.sportsocial.dialog;

import android.content.DialogInterface;

final class ShowDialog$6 implements android.content.DialogInterface.OnClickListener {

    ShowDialog$6()
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Cancel only closes the list dialog; no listener is called.
        dialog.dismiss();
    }
}
