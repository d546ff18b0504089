/*
 * Tracks loading dialogs by class: closeWindow cancels the dialog stored for a class, if there is
 * one, then leaves that key mapped to null.
 */
package com.app.sportsocial.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowMgr {

	static Map<Class<?>, LoadingDialog> dialogs = new HashMap<Class<?>, LoadingDialog>();

	static Map<Class<?>, List<Class<?>>> parentChildMap = new HashMap<Class<?>, List<Class<?>>>();

	public static void closeWindow(Class<?> cls) {
		if (dialogs.get(cls) != null)
			dialogs.get(cls).cancel();
		dialogs.put(cls, null);
	}

}
