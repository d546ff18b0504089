/*
 * A ViewPager whose user swiping can be switched off. When scrollable is false, both touch
 * handlers return false, so the pager neither takes drags from its children nor consumes touches
 * itself. scrollTo just delegates, so page changes made in code are not blocked. Swiping is
 * allowed by default.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的ViewPager
 *
 */
public class MyViewPager extends ViewPager {
    private boolean scrollable = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //是否允许滚动，true允许，false为禁止
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent mev) {
        if (!scrollable) {
            return false;
        } else {
            return super.onTouchEvent(mev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the whole gesture with the child views, so a drag never becomes a
        // page swipe.
        if (!scrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
