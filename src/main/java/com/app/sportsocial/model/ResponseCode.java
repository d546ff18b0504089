/*
 * Holds the fields of a server response and a description lookup by result code.
 */
package com.app.sportsocial.model;

import android.content.Context;

/**
 * 响应返回码 <br/>
 *
 */
public class ResponseCode {

	public String code;
	public String msg;
	public int version;
	public String result;

	public static final int CODE_SUCCESS_200 = 200;

	/**
	 * Every code, including 0, yields an empty string, and context is not read.
	 */
	public static String getDesc(Context context, int result) {
		String desc = "";
		switch (result) {
		case 0:
			desc = "";
			break;

		default:
			break;
		}
		return desc;
	}

}
