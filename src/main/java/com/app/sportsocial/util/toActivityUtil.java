/*
 * Builds Intents with an optional action and extras, skipping either one when it is null;
 * createIntentWithAction also targets the named class in the given activity's package.
 */
package com.app.sportsocial.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class toActivityUtil {
	
	public static Intent createIntentWithAction(Activity c, String className,
			String action, Bundle param) {
		Intent intent = new Intent();
		intent.setClassName(c, className);
		if (action != null)
			intent.setAction(action);
		if (param != null)
			intent.putExtras(param);
		return intent;
	}

	public static Intent createIntent(String action, Bundle param) {
		Intent intent = new Intent();
		if (action != null)
			intent.setAction(action);
		if (param != null)
			intent.putExtras(param);
		return intent;
	}
}
