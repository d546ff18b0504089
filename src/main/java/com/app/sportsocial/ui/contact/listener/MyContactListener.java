/*
 * Callbacks for refreshing a contact list, and for accepting or rejecting an item, given its
 * position and TextView.
 */
package com.app.sportsocial.ui.contact.listener;

import android.widget.TextView;

public interface MyContactListener {
    void onRefresh();

    void onAccept(int position, TextView tv);

    void onReject(int position, TextView tv);
}
