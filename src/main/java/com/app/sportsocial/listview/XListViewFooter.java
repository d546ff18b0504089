/*
 * Builds the "load more" footer by inflating a content view into this LinearLayout. setState
 * switches between the hint text and the progress view. The pull distance is held in the content's
 * bottom margin, and hide and show change the content's height.
 */
package com.app.sportsocial.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

/**
 * "Load more" footer; state 0 normal, 1 ready to load, 2 loading. An upward pull is kept as its
 * bottom margin.
 */
public class XListViewFooter extends LinearLayout {

    /**
     * Indexed by state; state 2 shows the progress view, so its text is empty.
     */
    private static final String[] HINTS = {"查看更多", "松开载入更多", ""};

    private final View content;
    private final View progress;
    private final TextView hint;
    private int state;

    public XListViewFooter(Context context) {
        super(context);
        // Adding the content with LinearLayout params lets setBottomMargin and getBottomMargin
        // cast them to LinearLayout.LayoutParams.
        content = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progress = findViewById(R.id.xlistview_footer_progress);
        hint = (TextView) findViewById(R.id.xlistview_footer_hint);
        hint.setText(HINTS[0]);
    }

    public void setState(int state) {
        progress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        hint.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        // States outside 0 to 2 throw ArrayIndexOutOfBoundsException here, after the visibilities
        // have already changed.
        hint.setText(HINTS[state]);
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setBottomMargin(int height) {
        if (height < 0) {
            // A negative height leaves the margin as it was.
            return;
        }
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = height;
        content.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    /** Collapses the footer to zero height. */
    public void hide() {
        // Only the content is collapsed; the footer view stays in the list.
        setContentHeight(0);
    }

    public void show() {
        setContentHeight(LayoutParams.WRAP_CONTENT);
    }

    private void setContentHeight(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = height;
        content.setLayoutParams(lp);
    }
}
