/*
 * Generic callback that delivers a single result of type T.
 */
package com.app.sportsocial.listener;

public interface ResultListener<T> {
	public void onResult(T result);
}
