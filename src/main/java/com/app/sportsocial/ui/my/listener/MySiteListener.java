/*
 * Callbacks for four actions on an indexed item; each call passes the item index and the TextView
 * concerned.
 */
package com.app.sportsocial.ui.my.listener;

import android.widget.TextView;

public interface MySiteListener {
    void notifyFirstAction(int itemIndex, TextView view);
    void notifySecondAction(int itemIndex, TextView view);
    void notifyThirdAction(int itemIndex, TextView view);
    void notifyFourthAction(int itemIndex, TextView view);
}
