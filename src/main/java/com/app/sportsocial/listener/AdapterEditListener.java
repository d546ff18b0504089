/*
 * Callback that hands edited text on as a String.
 */
package com.app.sportsocial.listener;

public interface AdapterEditListener {
    public void onEdited(String text);
}
