package com.app.sportsocial.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain themed dialog; its content and buttons are set up by CustomDialog$Builder.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
