/*
 * Single callback that passes onRemoveBlack the list position of the entry to remove.
 */
package com.app.sportsocial.ui.contact.listener;

public interface MyBlackListener {
    void onRemoveBlack(int position);
}
