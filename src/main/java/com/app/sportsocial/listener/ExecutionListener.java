/*
 * Callback that passes a URL string to onExecute.
 */
package com.app.sportsocial.listener;

public interface ExecutionListener {
	public void onExecute(String url);
}
