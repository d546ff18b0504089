/*
 * Builds a horizontal row of rounded thumbnails, one per Picture, using the gap and square size
 * given to init. When a thumbnail is tapped, the window position and size of every thumbnail are
 * stored into the matching Picture entries. Then PictureListener.onItemClick2 receives the list,
 * the tapped view and its index. setListener must be called before any tap, or the listener call
 * throws NullPointerException.
 */
package com.app.sportsocial.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class PictureLayout extends LinearLayout {

	private DataManager dataManager;

	private int gap;
	private int itemSize;

	PictureListener listener;

	private Context context;

	public PictureLayout(Context context) {
		super(context);
		this.context = context;
	}

	public PictureLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public void init(DataManager dataManager, int gap,int itemSize) {
		this.dataManager = dataManager;
		this.gap=gap;
		this.itemSize=itemSize;
		setOrientation(PictureLayout.HORIZONTAL);
	}

	public void setView(final ArrayList<Picture> urlList) {
		removeAllViews();
		for (int i = 0; i < urlList.size(); ++i){
			SimpleDraweeView picView = new SimpleDraweeView(context);
			RoundingParams roundingParams = RoundingParams.fromCornersRadius(context.getResources().getDimensionPixelSize(R.dimen.picture_rounded));
			picView.getHierarchy().setRoundingParams(roundingParams);
			LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
			layoutParams.setMargins(0, 0, gap, 0);
			picView.setLayoutParams(layoutParams);
			picView.setTag(i);
			// Pictures without a scaled URL show the default image directly.
			if(urlList.get(i).getScaleAccessUrl()!=null){
				ImageUrl.loadUrlOrResource(urlList.get(i).getScaleAccessUrl(), picView, R.mipmap.act_default);
			}else{
				ImageUrl.loadResource(R.mipmap.act_default,picView);
			}

			picView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag set during setView gives the tapped picture's index in urlList.
					final int position = (int) v.getTag();
					SimpleDraweeView simpleDraweeView= null;

					// Child i is assumed to be the view for urlList entry i. This holds because
					// setView adds only these views, in list order, after clearing the layout.
					for (int i = 0; i < getChildCount(); i++) {
						simpleDraweeView = (SimpleDraweeView) getChildAt(i);
						recordLocation(urlList, i, simpleDraweeView);
					}
					listener.onItemClick2(urlList, v, position);
				}
			});
			addView(picView);
		}
	}

	/**
	 * Coordinates come from getLocationInWindow, so they are relative to the window, not the
	 * screen. Width and height are 0 if layout has not happened yet.
	 */
	public void recordLocation(ArrayList<Picture> dataList, int i, SimpleDraweeView imageView) {
		Picture picture = dataList.get(i);
		final int[] p1 = new int[2];
		imageView.getLocationInWindow(p1);
		picture.setLocationX(p1[0]);
		picture.setLocationY(p1[1]);
		picture.setWidth(imageView.getWidth());
		picture.setHeight(imageView.getHeight());
	}

	public void setListener(PictureListener listener) {
		this.listener = listener;
	}


	public interface PictureListener {
		void onItemClick2(ArrayList<Picture> dataList, View view, int position);
	}
}
