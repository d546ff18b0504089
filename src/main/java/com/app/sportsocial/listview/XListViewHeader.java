/*
 * Builds a pull header whose inflated container starts at zero height and is pinned to the bottom,
 * so raising its height through setVisiableHeight reveals the content from below. setState
 * switches the arrow, the spinner and the hint text together and records the state that getmState
 * returns. Height and state are independent, so the caller must drive both.
 */
package com.app.sportsocial.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

/**
 * Pull-to-refresh header. Its visible height grows with the pull; state 0 normal, 1 ready to
 * refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {

    /**
     * One hint per state, indexed directly by the state number 0, 1 or 2.
     */
    private static final String[] HINTS = {"下拉刷新", "松开刷新数据", "正在加载..."};

    private final View container;
    private final View arrow;
    private final View progress;
    private final TextView hint;
    /**
     * Starts at 0. The constructor does not call setState: it sets the state-0 hint itself, and
     * arrow and progress keep the visibility the layout gives them.
     */
    private int mState;

    public XListViewHeader(Context context) {
        super(context);
        // Inflated with no parent, so the layout root's own params are dropped; addView below
        // supplies the params that setVisiableHeight later edits.
        container = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        // A starting height of 0 keeps the header hidden until a pull enlarges it.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        arrow = findViewById(R.id.xlistview_header_arrow);
        progress = findViewById(R.id.xlistview_header_progress);
        hint = (TextView) findViewById(R.id.xlistview_header_hint);
        hint.setText(HINTS[0]);
    }

    public void setState(int state) {
        // State 2 swaps the arrow for the spinner; state 1 turns the arrow 180 degrees, and any
        // other state leaves it at 0.
        arrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        arrow.setRotation(state == 1 ? 180 : 0);
        progress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        // state indexes HINTS directly, so only 0, 1 and 2 are valid; any other value throws
        // ArrayIndexOutOfBoundsException and mState is not updated.
        hint.setText(HINTS[state]);
        mState = state;
    }

    public int getmState() {
        return mState;
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // A negative request such as -15 is clamped to 0, which leaves the header hidden.
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads back the height last set on the container's params, 0 until the first set.
        return container.getLayoutParams().height;
    }
}
