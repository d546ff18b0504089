/*
 * Callback interface with one no-argument refresh notification for photo views.
 */
package com.app.sportsocial.ui.photo.listener;

public interface PhotoViewListener {
    void onRefresh();
}
