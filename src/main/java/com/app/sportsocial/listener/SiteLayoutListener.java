/*
 * Callback that receives the ints param and add plus the isInit flag.
 */
package com.app.sportsocial.listener;

public interface SiteLayoutListener {
    public void onSiteChanged(int param, int add, boolean isInit);
}
