package com.app.sportsocial.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {

    /**
     * Decodes an image file at most maxWidth px wide (height in proportion); null if it is no
     * image.
     */
    public static Bitmap decodeFileCapped(File file, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // largest power of two that still leaves the image at least maxWidth wide
        options.inSampleSize = maxWidth > 0 ? Math.max(1, Integer.highestOneBit(options.outWidth / maxWidth)) : 1;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth,
                bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
        bitmap.recycle();
        return scaled;
    }
}
