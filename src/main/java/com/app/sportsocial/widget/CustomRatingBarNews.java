/*
 * A row of five star images acting as a rating bar, with each star's view id set to its index 0 to
 * 4. The stored rating is zero-based: setRating(r) shows stars 0..r selected and getCurrent
 * reports r+1. A click, when selectable is set, takes the clicked star's id as the new rating.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

public class CustomRatingBarNews extends LinearLayout implements View.OnClickListener {

	private int rating = -1;
	private boolean selectable;
	private TextView ratingText;
	private Context context;

	public CustomRatingBarNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray custom = context.obtainStyledAttributes(attrs, R.styleable.RateBar, defStyle, 0);
		// Attribute indexes 0 and 1 of the RateBar styleable give the square star size and the
		// right margin after each star.
		int itemWidth = (int) custom.getDimension(0, 0);
		int itemSpacing = (int) custom.getDimension(1, 0);
		custom.recycle();
		setOrientation(LinearLayout.HORIZONTAL);

		for (int i = 0; i < 5; i++) {
			ImageView star = new ImageView(context);
			if (selectable)
				star.setImageResource(R.mipmap.star_sel);
			else
				star.setImageResource(R.mipmap.star_nol);

			star.setOnClickListener(this);
			star.setId(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
			params.setMargins(0, 0, itemSpacing, 0);
			star.setLayoutParams(params);
			addView(star);
		}

		// Starts with all five stars selected, so getCurrent returns 5.0.
		setRating(4);
	}

	public void setRating(int rate) {
		// rate must be at most 4; for example rate 2 selects stars 0 to 2 and clears 3 to 4, while
		// rate -1 clears all five.
		for (int i = 0; i <= rate; i++)
			((ImageView) getChildAt(i)).setImageResource(R.mipmap.star_sel);
		for (int i = rate + 1; i < 5; i++)
			((ImageView) getChildAt(i)).setImageResource(R.mipmap.star_nol);
		rating = rate;
	}

	public float getCurrent() {
		// Returned as a float, so text built from it reads like "3.0分".
		return rating + 1;
	}

	@Override
	public void onClick(View v) {
		if (selectable) {
			rating =v.getId();
			setRating(rating);
			
			if (ratingText != null)
				ratingText.setText(getCurrent() + "分");
		}
	}

}
