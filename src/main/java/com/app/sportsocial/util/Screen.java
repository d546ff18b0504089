/*
 * Holds one process-wide copy of the display metrics: init copies them from a Context's resources,
 * and every field reads zero until it runs.
 */
package com.app.sportsocial.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Screen {

	public int widthPixels;
	public int heightPixels;

	public float density;
	public float scaledDensity;

	public int densityDpi;

	public float xdpi;
	public float ydpi;

	private Screen() {

	}

	/**
	 * Created eagerly; getInstance returns this same object, so later init calls overwrite its
	 * public fields.
	 */
	static Screen instance = new Screen();

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		instance.widthPixels = dm.widthPixels;
		instance.heightPixels = dm.heightPixels;

		instance.density = dm.density;
		instance.scaledDensity = dm.scaledDensity;

		instance.densityDpi = dm.densityDpi;

		instance.xdpi = dm.xdpi;
		instance.ydpi = dm.ydpi;
	}

	public static Screen getInstance() {
		return instance;
	}

}
