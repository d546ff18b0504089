/*
 * The three public size setters all delegate to resize, which edits the view's layout params in
 * place or creates them. The three Picture checks differ in which URLs they look at, so a picture
 * can have a missing thumbnail and still not be empty.
 */
package com.app.sportsocial.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.app.sportsocial.model.Picture;

/**
 * View sizing and Picture checks.
 */
public class ImageUtil {

    public static void setViewSize(View view, int width, int height) {
        resize(view, width, height);
    }

    public static void setLayoutSize(View view, int width, int height) {
        resize(view, width, height);
    }

    public static void resizeView(View view, int width, int height) {
        resize(view, width, height);
    }

    /**
     * Sets the layout size in px; 0 keeps that dimension as it is.
     */
    private static void resize(View view, int width, int height) {
        // A view that has not been added to a parent may have no params yet; it then starts from
        // WRAP_CONTENT in both directions.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Zero means unchanged, so a size of 0 can't be set here; MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) pass through as given.
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        // Setting the params again is what makes the view lay out anew, even when they were only
        // changed in place.
        view.setLayoutParams(lp);
    }

    /**
     * True when there is no picture or it has no URL at all.
     */
    public static boolean isEmpty(Picture picture) {
        // True only if all three URLs are empty; a picture with just a raw URL is not empty,
        // though isThumbnailMissing is true for it.
        return picture == null || (TextUtils.isEmpty(picture.getUrl_280_280())
                && TextUtils.isEmpty(picture.getRawAccessUrl()) && TextUtils.isEmpty(picture.getScaleAccessUrl()));
    }

    public static boolean isThumbnailMissing(Picture picture) {
        return picture == null || TextUtils.isEmpty(picture.getUrl_280_280());
    }

    public static boolean isRawUrlMissing(Picture picture) {
        return picture == null || TextUtils.isEmpty(picture.getRawAccessUrl());
    }
}
