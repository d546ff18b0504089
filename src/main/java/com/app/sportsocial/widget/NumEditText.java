/*
 * An EditText that clears its text when the right-hand compound drawable is tapped, and places a
 * separate unit label just after the typed text. setUnit links the label and chooses its unit.
 * afterTextChanged then shows the label and moves it by the measured text width while text exists,
 * and on empty text hides it and restores titleRes as the hint. Until setUnit is called, unitView
 * is null and the text watcher only logs. Focus is tracked in focused but is only logged.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.cloudrui.sportsocial.R;

/**
 * 带单位提示的EditText，点击右侧图标可清空内容
 *
 */
public class NumEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Context context;
    private TextView unitView;
    private int titleRes;
    private DataManager dataManager;
    private DisplayMetrics metrics;
    private float density = 0;
    private Paint paint;
    private int editMargin;
    private boolean focused;

    public NumEditText(Context context) {
        this(context, null);
    }

    public NumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        metrics = new DisplayMetrics();
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // densityDpi / 160f keeps the fraction: 480 dpi gives 3, 240 dpi
        // gives 1.5.
        density = metrics.densityDpi / 160f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fixed pixel gap added after the text width when placing the unit label.
        editMargin = context.getResources().getDimensionPixelSize(R.dimen.edit_margin);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * titleRes chooses the unit: the height title gives "cm" and the weight title gives "kg". Any
     * other title leaves the label text unchanged. titleRes is also the hint restored when the
     * field is emptied.
     */
    public void setUnit(TextView unitView, int titleRes, DataManager dataManager) {
        this.unitView = unitView;
        this.titleRes = titleRes;
        this.dataManager = dataManager;
        if (titleRes == R.string.edit_title_height) {
            unitView.setText("cm");
        } else if (titleRes == R.string.edit_title_weight) {
            unitView.setText("kg");
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("NumEditText", "onTouchEvent");
        // Checked only on ACTION_UP. Index 2 of getCompoundDrawables is the right drawable. A tap
        // counts when x lies between width − totalPaddingRight and width − paddingRight. For
        // example, width 400, paddingRight 10 and totalPaddingRight 58 clear the text for x
        // between 342 and 390.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still goes to super, so cursor placement and focus handling run as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        Log.i("NumEditText", "onFocusChange");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused){

        }
        Log.i("NumEditText", "onTextChanged="+focused);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i("NumEditText", "beforeTextChanged");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.i("NumEditText", "afterTextChanged="+editable);
        if (unitView != null) {
            // The hint is blanked while there is text so that only the text and the unit label are
            // visible.
            if (editable.toString().length() > 0) {
                unitView.setVisibility(VISIBLE);
                setHint("");
                Rect rect = new Rect();
                paint.getTextBounds(editable.toString(), 0, editable.toString().length(), rect);
                // For example, text bounds 20 px wide at density 3 with editMargin 8 give a left
                // padding of 68.
                int left =(int)( rect.width()*density) + editMargin;
                unitView.setPadding(left, 0, 0, 0);
            } else {
                unitView.setVisibility(INVISIBLE);
                setHint(titleRes);
            }
        }
    }
}
