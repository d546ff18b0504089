/*
 * Callbacks for refreshing and paging a list, plus accept, reject and ignore actions that each
 * receive an item position and its TextView.
 */
package com.app.sportsocial.ui.contact.listener;

import android.widget.TextView;

public interface NewFriendListener {
    void onRefresh();

    void onLoadMore();

    void onAccept(int position, TextView tv);

    void onReject(int position, TextView tv);

    void onIgnore(int position, TextView tv);
}
