/*
 * Generic callback that receives one selected value of type T.
 */
package com.app.sportsocial.listener;

public interface SiteActivityListener<T> {
	public void onSiteSelected(T site);
}
