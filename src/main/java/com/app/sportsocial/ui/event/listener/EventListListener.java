package com.app.sportsocial.ui.event.listener;

/**
 * 赛事列表的回调接口
 */
public interface EventListListener {
    void onItemAction(String action, Object id, int position);

    void onItemActionAt(String action, Object userId, int position, int state);

}
