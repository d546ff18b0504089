/*
 * Mutable row model with no logic. Its text fields, int settings, two boolean flags and a Date are
 * read and written only through getters and setters, and nothing is parcelled or validated.
 */
package com.app.sportsocial.model;

import java.util.Date;

/**
 * One row of a title/content list (forms, menus, pay types).
 */
public class TvTitle {

    private String title;
    private String content;
    /**
     * hint and resId are ints, not text; the code that fills the row decides what they hold.
     */
    private int hint;
    private int order;
    private int type;
    private int resId;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean isHeightLine;
    private boolean isSelect;
    private String time;
    /**
     * setTag stores the given Date reference itself, so later changes to that Date object show
     * through getTag.
     */
    private Date tag;//选中的时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isHeightLine() {
        return isHeightLine;
    }

    public void setIsHeightLine(boolean isHeightLine) {
        this.isHeightLine = isHeightLine;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Date getTag() {
        return tag;
    }

    public void setTag(Date tag) {
        this.tag = tag;
    }
}
