/*
 * Callback that receives an int index through delete.
 */
package com.app.sportsocial.listener;

public interface SortListener {
	public void delete(int index);
}
