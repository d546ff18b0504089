/*
 * Base class with three empty hooks, for a dialog, a toast and a message, to be overridden as
 * needed.
 */
package com.app.sportsocial.listener;

import android.app.Dialog;

public class ShowDialogListener {
    public void onDialogShow(Object object, Dialog dialog, int yPosition){
    }

    public void showToast(String msg){}

    public void showMessage(String msg){}
}
