package com.app.sportsocial.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.app.sportsocial.listview.swipe.BaseSwipeListViewListener;

/**
 * RefreshListView whose rows can be swiped left to reveal what lies under them. A row's front is
 * its last (top-most) child when it has two or more, otherwise the whole row.
 */
public class XListView extends RefreshListView {

    /** Swipe modes as used by setSwipeMode: 1 both, 3 left (only left swipes are handled). */
    private static final int SWIPE_MODE_BOTH = 1, SWIPE_MODE_LEFT = 3;
    /** setSwipeActionLeft value that reveals the row's back. */
    private static final int SWIPE_ACTION_REVEAL = 0;

    private final int touchSlop;
    private int swipeMode;
    private int swipeActionLeft;
    private int offsetLeft;
    private int offSet;
    private long animationTime;
    private BaseSwipeListViewListener swipeListener;

    private float downX, downY;
    private int downPosition;
    private View downFront, openedFront;
    private boolean swiping;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    /** Width of the front that stays in view when a row is open. */
    public void setOffsetLeft(int offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /** A drag past half of this opens the row on release; a shorter one springs back. */
    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void closeOpenedItems() {
        if (openedFront != null) {
            moveFront(openedFront, 0);
            openedFront = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            closeOpenedItems();
        }
        super.onScrollStateChanged(view, scrollState);
    }

    /**
     * Follows a horizontal drag on an item row; true while the gesture is a swipe.
     */
    private boolean trackSwipe(MotionEvent ev) {
        if ((swipeMode != SWIPE_MODE_BOTH && swipeMode != SWIPE_MODE_LEFT) || swipeActionLeft != SWIPE_ACTION_REVEAL) {
            return false;
        }
        int openWidth = getWidth() - offsetLeft;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                boolean isItem = downPosition >= getHeaderViewsCount()
                        && downPosition < getCount() - getFooterViewsCount();
                downFront = isItem ? frontOf(getChildAt(downPosition - getFirstVisiblePosition())) : null;
                if (openedFront != null && openedFront != downFront) {
                    closeOpenedItems();
                }
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                if (!swiping && downFront != null && Math.abs(deltaX) > touchSlop
                        && Math.abs(deltaX) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // end the list's own handling of this gesture (press, long press, pull)
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    float start = downFront == openedFront ? -openWidth : 0;
                    downFront.setTranslationX(Math.max(-openWidth, Math.min(0, start + deltaX)));
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                if (-downFront.getTranslationX() > offSet / 2) {
                    moveFront(downFront, -openWidth);
                    openedFront = downFront;
                    if (swipeListener != null) {
                        swipeListener.onSwipeAction(downPosition - getHeaderViewsCount());
                    }
                } else {
                    moveFront(downFront, 0);
                    if (openedFront == downFront) {
                        openedFront = null;
                    }
                }
                return true;
        }
        return false;
    }

    private View frontOf(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return row;
    }

    private void moveFront(View front, float x) {
        front.animate().translationX(x).setDuration(animationTime);
    }

    /** The refresh listener under this class's name. */
    public interface IXListViewListener extends RefreshListView.IXListViewListener {
    }
}
