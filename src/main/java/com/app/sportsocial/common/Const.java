/*
 * Holds shared constants: the column list for phone-contact queries, the APK download folder on
 * external storage, and date formats with several patterns; DataManager implements this interface
 * so it sees them without qualification.
 */
package com.app.sportsocial.common;

import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.File;
import java.text.SimpleDateFormat;

public interface Const {
	/**
	 * Columns of ContactsContract phone rows: name, number, photo and contact ids, plus both sort
	 * keys.
	 */
	public final static String[] contactColumns = { Phone.DISPLAY_NAME, Phone.NUMBER,
			Phone.PHOTO_ID, Phone.CONTACT_ID, Phone.SORT_KEY_PRIMARY,
			Phone.SORT_KEY_ALTERNATIVE };

	/**
	 * Resolved once when the interface is loaded; the trailing slash lets file names be appended
	 * directly.
	 */
	public final static String apkDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "sport/apk/";
	
	public static final SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");
	/**
	 * Fourteen digits with no separators, so a time of 2 minutes past 9 gives a string ending in
	 * 090200.
	 */
	public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	public static final SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
	public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	public static final SimpleDateFormat weekdayDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd EEE");

	

}
