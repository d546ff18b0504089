package com.app.sportsocial.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Full-screen image that can shrink back to the thumbnail it was opened from.
 */
public class SmoothImageView extends ImageView {

    public interface TransformListener {
        /** mode 2: the shrink has ended. */
        void onTransformComplete(int mode);
    }

    private int originalWidth, originalHeight, originalX, originalY;
    private TransformListener transformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    /** The thumbnail's size and window position. */
    public void setOriginalBounds(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    public void setOnTransformListener(TransformListener listener) {
        transformListener = listener;
    }

    /** Scales and moves the view onto the thumbnail bounds, then reports mode 2. */
    public void transformOut() {
        int[] location = new int[2];
        getLocationInWindow(location);
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(getWidth() == 0 ? 0 : (float) originalWidth / getWidth())
                .scaleY(getHeight() == 0 ? 0 : (float) originalHeight / getHeight())
                .translationX(originalX - location[0]).translationY(originalY - location[1])
                .setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (transformListener != null) {
                            transformListener.onTransformComplete(2);
                        }
                    }
                });
    }
}
