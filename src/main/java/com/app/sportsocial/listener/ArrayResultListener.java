/*
 * Generic callback that delivers a whole list of results of type T.
 */
package com.app.sportsocial.listener;

import java.util.ArrayList;

public interface ArrayResultListener<T> {
	public void onResult(ArrayList<T> result);
}
