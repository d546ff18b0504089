/*
 * Lays out one square tag icon per hobby in a horizontal row. Each icon is tag_width pixels with
 * the standard gap on its right, and act_default is used as the fallback image. init must run
 * before setView; otherwise both sizes stay 0 and the icons have no size.
 */
package com.app.sportsocial.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.fresco.ConfigConstants;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImgLayout extends LinearLayout {
	private DataManager dataManager;
	
	private int gap;
	private int tagWidth;

	private Context context;
	
	public ImgLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	public ImgLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}
	
	public void init(DataManager dataManager) {
		this.dataManager = dataManager;
		gap = context.getResources().getDimensionPixelSize(R.dimen.height_5);
		tagWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_width);
		setOrientation(ImgLayout.HORIZONTAL);
	}
	
	public void setView(ArrayList<UserHobbyBean> urlList) {
		removeAllViews();
		// There is no cap on the count, so a long list can run past the row's width. The tag holds
		// each icon's index in the list.
		for (int i = 0; i < urlList.size(); ++i) {
			GenericDraweeHierarchy hierarchy = ConfigConstants.buildDefaultHierarchy(context);
			SimpleDraweeView tagIcon=new SimpleDraweeView(context,hierarchy);
			LayoutParams layoutParams=new LayoutParams(tagWidth, tagWidth);
			layoutParams.setMargins(0, 0, gap, 0);
			tagIcon.setLayoutParams(layoutParams);
			tagIcon.setTag(i);
			ImageUrl.loadUrlOrResource(urlList.get(i).getTagIconUrl(), tagIcon, R.mipmap.act_default);
			addView(tagIcon);
		}
	}

}
