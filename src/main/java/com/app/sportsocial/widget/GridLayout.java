/*
 * A ViewGroup that flows its children left to right in rows, wrapping to a new row when the next
 * child would pass its width. onMeasure sizes each child at its natural size, and onLayout places
 * them and records the bottom of the lowest child. The listener is told after every layout, so
 * getViewHeight can be read from there. spacing is static, so every instance shares the last value
 * read from resources.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.sportsocial.listener.ExecutionListener;
import com.cloudrui.sportsocial.R;

public class GridLayout extends ViewGroup {

    private static int spacing = 5;
    private int contentHeight;
    private ExecutionListener listener;

    public GridLayout(Context context) {
        super(context);
        readSpacing(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readSpacing(context);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readSpacing(context);
    }

    private void readSpacing(Context context) {
        // Overwrites the shared static value each time any instance is built.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.height_10);
    }

    public void setListener(ExecutionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int row = 0;// which row lay you view relative to parent
        int lengthX = 0; // right position of child relative to parent
        int lengthY; // bottom position of child relative to parent
        contentHeight = 0;
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            lengthX += width + spacing;
            // The row bottom uses the current child's height, so rows line up only when children
            // are equally tall; with spacing 10 and height 50, row 0 ends at 70 and row 1 at 130.
            lengthY = spacing + height + (spacing + height) * row + spacing;
            // Wrap once the right edge passes this group's width; the child restarts at 0 on the
            // next row.
            if (lengthX > r - l) {
                // Example: width 300, spacing 10, children 100 wide; the third child pushes
                // lengthX to 330, so it wraps to left 10, right 110 on row 1.
                lengthX = width + spacing;
                row++;
                lengthY = spacing + height + (spacing + height) * row + spacing;
            }
            // Keeps the lowest child bottom as the content height.
            contentHeight = Math.max(contentHeight, lengthY);
            // lengthX is the right edge, so each child keeps spacing on its left and the first in
            // a row sits at x equal to spacing.
            child.layout(lengthX - width, lengthY - height, lengthX, lengthY);
        }
        if (listener != null) {
            // Fires with an empty string on every layout pass, once contentHeight is final.
            listener.onExecute("");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child takes its natural size
            // regardless of this group's width.
            view.measure(0, 0);
        }
        // The group's own size comes from default View measuring of the given specs, not from the
        // children; the content height is only known after layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getViewHeight() {
        return contentHeight;
    }
}
