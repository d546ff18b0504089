/*
 * A ListView that is always measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it grows
 * to the full height of all its rows instead of scrolling within a bounded height.
 */
package com.app.sportsocial.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的listview
 */
public class NoScrollListView extends ListView{
        public NoScrollListView(Context context) {
                super(context);
        }

        public NoScrollListView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        public NoScrollListView(Context context, AttributeSet attrs,
                        int defStyle) {
                super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec holds for
                // size, since the top two bits carry the mode.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
}
