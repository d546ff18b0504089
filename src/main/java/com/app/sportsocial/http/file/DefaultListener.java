package com.app.sportsocial.http.file;

/**
 * No-op callbacks, so subclasses override only the outcomes they care about.
 */
public class DefaultListener {
	/**
	 * http success callback
	 * @param resultJSON http result
	 */
	public void onSuccess(String resultJSON) {
		
	}
	/**
	 * http fail callback
	 * @param result http result
	 */
	public void onFailure(String result) {
		
	}
}
