package com.app.sportsocial.chat.video.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that recycles its bitmap once no RecyclingImageView shows it any more.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
    private int displayCount;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public synchronized void setIsDisplayed(boolean isDisplayed) {
        displayCount += isDisplayed ? 1 : -1;
        if (displayCount <= 0 && !getBitmap().isRecycled()) {
            getBitmap().recycle();
        }
    }
}
