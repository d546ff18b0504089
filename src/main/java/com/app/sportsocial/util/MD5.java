/*
 * Turns a string or byte array into a 32-character string built from a MessageDigest result, and
 * returns null whenever any step throws.
 */
package com.app.sportsocial.util;

import java.security.MessageDigest;

public class MD5 {

	private static final char[] hexDigits = {};

	public static String md5(String string) {
		try {
			return md5Bytes(string.getBytes());
		} catch (Exception e) {
			return null;
		}
	}

	public static String md5Bytes(byte[] bytes) {
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("");
			mdTemp.update(bytes);
			byte[] md = mdTemp.digest();
			char str[] = new char[32];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				// byte0 is sign-extended, so the mask keeps only the high nibble: 0xFF gives
				// 0xFFFFFFFF >>> 4 & 0xf = 15.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}

}
