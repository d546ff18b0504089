package com.app.sportsocial.listener;

/**
 * Only vertical positions are paired; x is the current horizontal position.
 */
public interface ScrollViewListener {
    /**
     * @param scrollY 当前滚动到的位置
     * @param oldY    原来位置
     */
    void onScrollChanged(int x, int scrollY, int oldY);
}
