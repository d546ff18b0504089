/*
 * Builds a themed Dialog whose content lives in one RelativeLayout, so both setContentView
 * overloads and addContentView add children to that layout instead of replacing it. Cancelling
 * runs the optional listener, asks WindowMgr to close the entry keyed by the dialog's runtime
 * class, and drops the window, layout and listener references. The back key is always consumed and
 * is only reported to backListener.
 */
package com.app.sportsocial.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cloudrui.sportsocial.R;

public class LWindow extends Dialog {

	RelativeLayout contentLayout;
	Window window;
	Ilistener listener;
	private Ilistener backListener;
	private Activity activity;

	public LWindow(Activity context) {
		super(context, R.style.windowTheme);
		this.activity = context;
		contentLayout = new RelativeLayout(context);
		super.setContentView(contentLayout);
		window = this.getWindow();
		// Keeps the soft keyboard hidden when the dialog opens, and pans the window instead of
		// resizing it when the keyboard appears.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null)
					listener.onEvent(new Ilistener.Event());
				WindowMgr.closeWindow(LWindow.this.getClass());
				getWindow().setBackgroundDrawable(null);
				if (contentLayout != null)
					contentLayout.setBackgroundDrawable(null);
				// From here on removeDim, setSize and addContentView would dereference null
				// fields, so they are only usable before a cancel.
				window = null;
				contentLayout = null;
				listener = null;
				System.gc();
			}
		});
	}

	public void addContentView(View v, RelativeLayout.LayoutParams params) {
		contentLayout.addView(v, params);
	}

	@Override
	public void setContentView(View view) {
		// Each view added here fills the whole RelativeLayout, and children added earlier stay in
		// place.
		contentLayout.addView(view, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int resId) {
		setContentView(((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null));
	}

	public LWindow removeDim() {
		WindowManager.LayoutParams lp = this.window.getAttributes();
		// A value of 0 removes the dimming behind the dialog.
		lp.dimAmount = 0.f;
		window.setAttributes(lp);
		return this;
	}

	public LWindow setSize(int width, int height) {
		this.window.getAttributes().width = width;
		this.window.getAttributes().height = height;
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (this.backListener != null) {
				Ilistener.Event evt = new Ilistener.Event();
				evt.value = this;
				this.backListener.onEvent(evt);
			}
			// Returning true skips Dialog's own back-key handling, so closing is left to
			// backListener, which receives this dialog in evt.value.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public RelativeLayout getContentLayout() {
		return this.contentLayout;
	}

	public Activity getActivity() {
		return activity;
	}

}
