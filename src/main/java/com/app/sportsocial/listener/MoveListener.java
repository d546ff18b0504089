package com.app.sportsocial.listener;

/**
 * Callback for the index that a move has reached.
 */
public interface MoveListener {

    /**
     * 执行到某一个index
     *
     * @param index
     */
    void onMove(int index);
}
