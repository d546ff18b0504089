/*
 * Vertical layout of a text and a toggle label below it. Each measure pass first measures the text
 * with no line limit to count its lines. Only when there are more than four lines does it show the
 * toggle and, while collapsed, limit the text and measure again. A tap flips the state and asks
 * for a new layout.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过4行时收起，点击"展开"/"收起"切换
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;
    private TextView textView;
    private TextView toggleView;
    /**
     * Starts collapsed, so long text first shows four lines.
     */
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setGravity(Gravity.RIGHT);
        toggleView.setOnClickListener(this);
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(toggleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        // Asks for a new layout so onMeasure recounts the lines of the new text.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先量出全部行数，超过时再按收起状态限制行数
        textView.setMaxLines(Integer.MAX_VALUE);
        // The limit and toggle are reset each pass so the line count reflects the full text.
        toggleView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Four lines or fewer: the full text with no toggle, measured only once.
        if (textView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        toggleView.setVisibility(VISIBLE);
        toggleView.setText(collapsed ? "展开" : "收起");
        if (collapsed) {
            textView.setMaxLines(COLLAPSED_LINES);
        }
        // Measures again because the line limit and the toggle's visibility changed after the
        // first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        // A new layout is needed because onMeasure reads the flag to set the limit and label.
        requestLayout();
    }
}
