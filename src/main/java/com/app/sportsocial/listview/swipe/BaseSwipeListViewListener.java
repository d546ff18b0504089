package com.app.sportsocial.listview.swipe;

/**
 * Swipe callbacks of XListView, empty so subclasses override only what they need.
 */
public class BaseSwipeListViewListener {

    /**
     * A row was swiped open; position counts from the first adapter item.
     */
    public void onSwipeAction(int position) {
    }
}
