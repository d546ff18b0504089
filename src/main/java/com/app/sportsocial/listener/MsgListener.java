/*
 * Callback with two no-argument hooks, onConfirm and onDismiss.
 */
package com.app.sportsocial.listener;

public interface MsgListener {
	public void onConfirm();
	public void onDismiss();
}
