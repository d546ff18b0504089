/*
 * Holds three int ids, for an image, a layout background and a title, as plain get/set pairs; any
 * id never set stays 0.
 */
package com.app.sportsocial.model.home;

public class HomeBean {
    private int imageId;
    private int layoutBgId;

    private int titleId;

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }
    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getLayoutBgId() {
        return layoutBgId;
    }

    public void setLayoutBgId(int layoutBgId) {
        this.layoutBgId = layoutBgId;
    }


}
