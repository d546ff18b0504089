package com.app.sportsocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.app.sportsocial.listener.ScrollViewListener;

/**
 * A horizontal scroller that reports its offset, so other scrollers can follow it.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private ScrollViewListener listener;
    private int index;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * index is passed back as the first argument of onScrollChanged, then the new x and y.
     */
    public void setScrollListener(ScrollViewListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(index, l, t);
        }
    }
}
