package com.app.sportsocial.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Two-button prompt dialog; its layout is assembled by SelectDialog$Builder.
 */
public class SelectDialog extends Dialog{

	public SelectDialog(Context context, int theme) {
		super(context, theme);

	}

}
