/*
 * An EditText that shows a clear icon at its right edge only while it has focus and holds text,
 * empties itself when that icon is tapped, and reports every text change. It registers itself as
 * its own focus and text listener in init. onFocusChange records focus in a field that
 * onTextChanged reads, so the icon follows both focus and content. afterTextChanged pushes the
 * length to an optional counter view and the whole text to an optional listener.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.sportsocial.listener.AdapterEditListener;
import com.cloudrui.sportsocial.R;

public class ClearEditText extends EditText implements TextWatcher,View.OnFocusChangeListener {

	private Context context;
	private Drawable clearDrawable;
	private boolean focused;
	private TextView counterView;
	private AdapterEditListener listener;
	
	public void setListener(AdapterEditListener listener) {
		this.listener = listener;
	}
	
	public ClearEditText(Context context) {
		this(context,null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		// Index 2 is the right-hand compound drawable, so an icon set in layout XML takes
		// precedence over the default image.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.mipmap.clean);
		}
		// Bounds are required because setClearIconVisible uses setCompoundDrawables, which draws
		// with the drawable's own bounds rather than its intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// Replacing this focus listener from outside would stop the focused flag from updating.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}
	
	public void setTextView(TextView tv){
		counterView = tv;
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("ClearEditText", "onTouchEvent");
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The tap counts only when the icon is shown and the release falls in the strip
			// between the total right padding, which includes the icon, and the plain right
			// padding.
			boolean touchable = getCompoundDrawables()[2] != null && event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				// Clearing fires onTextChanged, which hides the icon again.
				this.setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		Log.i("ClearEditText", "onFocusChange");
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Log.i("ClearEditText", "setClearIconVisible");
		Drawable right = visible ? clearDrawable : null;
		// Left, top and bottom drawables are kept; only the right slot is switched.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (focused) {
			setClearIconVisible(s.length() > 0);
		}
		Log.i("ClearEditText", "onTextChanged=" + focused);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Log.i("ClearEditText", "beforeTextChanged");
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.i("ClearEditText", "afterTextChanged=" + s);
		if(counterView != null){
			// For example, five characters give "5/30".
			counterView.setText(s.toString().length()+"/30");
		}
		if(listener != null){
			listener.onEdited(s.toString());
		}
	}

}
