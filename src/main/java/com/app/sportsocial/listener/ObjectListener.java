/*
 * Callback that delivers one untyped Object result.
 */
package com.app.sportsocial.listener;

public interface ObjectListener {
	public void onObjectResult(Object result);
}
