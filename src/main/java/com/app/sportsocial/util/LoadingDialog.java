/*
 * Shows a small 120x120 dp loading box with a spinner above a message, with no dimming behind it;
 * touches outside do not cancel it.
 */
package com.app.sportsocial.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadingDialog extends LWindow {

	public LoadingDialog(Activity context, String msg) {
		super(context);
		this.setSize(DipUtil.dpToPx(120), DipUtil.dpToPx(120));
		this.removeDim();

		// The ColorDrawable keeps its default color, so the visible shape is the black rounded
		// rectangle drawn at alpha 100 of 255 with 10 dp corners.
		this.getContentLayout().setBackgroundDrawable(
				new ColorDrawable() {
					@Override
					public void draw(Canvas canvas) {
						super.draw(canvas);
						Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
						p.setColor(Color.BLACK);
						p.setAlpha(100);
						canvas.drawRoundRect(new RectF(this.getBounds()),
								DipUtil.dpToPx(10), DipUtil.dpToPx(10), p);
					}
				});

		ProgressBar pbLoading = new ProgressBar(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				DipUtil.dpToPx(70), DipUtil.dpToPx(70));
		// The spinner occupies 10 dp to 80 dp from the top and is centred horizontally.
		lp.setMargins(0, DipUtil.dpToPx(10), 0, 0);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.addContentView(pbLoading, lp);

		TextView tvMsg = new TextView(context);
		tvMsg.setGravity(Gravity.CENTER);
		tvMsg.setText(msg);
		tvMsg.setTextColor(Color.WHITE);
		tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.f);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Starting at 80 dp, the text fills the remaining 40 dp of the 120 dp box, and CENTER
		// gravity centres it there, just below the spinner.
		lp.setMargins(0, DipUtil.dpToPx(80), 0, 0);
		this.addContentView(tvMsg, lp);
		this.setCanceledOnTouchOutside(false);
	}

}
