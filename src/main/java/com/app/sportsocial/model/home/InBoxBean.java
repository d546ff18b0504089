/*
 * Holds a single int value named NEW_FRIEND, which is 0 until its setter is called.
 */
package com.app.sportsocial.model.home;

/**
 * 首页实时推送的类型列表
 */
public class InBoxBean {
    private int NEW_FRIEND;//新朋友

    public int getNEW_FRIEND() {
        return NEW_FRIEND;
    }

    public void setNEW_FRIEND(int NEW_FRIEND) {
        this.NEW_FRIEND = NEW_FRIEND;
    }
}
