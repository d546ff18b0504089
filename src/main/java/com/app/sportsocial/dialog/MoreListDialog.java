package com.app.sportsocial.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Bottom list dialog whose layout is built by MoreListDialog$Builder.
 */
public class MoreListDialog extends Dialog{

	public MoreListDialog(Context context, int theme) {
		super(context, theme);

	}

}
