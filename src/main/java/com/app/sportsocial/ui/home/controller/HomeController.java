/*
 * Fetches home-page adverts and shows their images as an auto-scrolling banner. setBannerLayout
 * and setClickListener must be called before the response arrives, since showBanners uses both.
 * Each slide carries its advert's index as "extra", so a click handler can find that advert in
 * getAdverts.
 */
package com.app.sportsocial.ui.home.controller;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.model.adver.AdverBean;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.indicator.AnimIndicator;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HomeController extends BaseController implements Const {

	HashMap<String, String> imageUrls;
	ArrayList<AdverBean> adverts;
	private InfiniteIndicatorLayout bannerLayout;
	private BaseSliderView.OnSliderClickListener clickListener;

	public HomeController(BaseFragment fragment, DataManager dataManager) {
		super(fragment, dataManager);
	}

	public void setBannerLayout(InfiniteIndicatorLayout bannerLayout) {
		this.bannerLayout = bannerLayout;
	}

	public void setClickListener(BaseSliderView.OnSliderClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * 获取首页广告
	 */
	public void loadAdverts() {
		LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();

		api.httpGet("api/adv/listAdv", token, params, new ActivityCallback(retrofit) {

			@Override
			protected void onMessage(String response) {
				super.onMessage(response);

				adverts = (ArrayList<AdverBean>) JSON.parseArray(response, AdverBean.class);

				// Keys are list positions as strings, so the first advert is "0" and the second is
				// "1".
				imageUrls = new HashMap<String, String>();
				for (int i = 0; i < adverts.size(); i++) {
					imageUrls.put(String.valueOf(i), adverts.get(i).getAdvImageUrl());
				}
				showBanners();
			}
		});
	}

	/**
	 * 设置广告
	 */
	final void showBanners() {
		DefaultSliderView sliderView;
		// Slides follow the map's key order, which a HashMap does not tie to advert order; the
		// "extra" index is what links a slide back to its advert.
		for (String name : imageUrls.keySet()) {
			sliderView = new DefaultSliderView(getActivity());
			// Shows a default image when the URL gives none.
			sliderView.image(imageUrls.get(name)).setScaleType(BaseSliderView.ScaleType.CenterCrop).showImageResForEmpty(R.mipmap.act_default).setOnSliderClickListener(clickListener);
			sliderView.getBundle().putString("extra", name);
			bannerLayout.addSlider(sliderView);
		}
		// 设置圆点位置
		bannerLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
		AnimIndicator indicator = (AnimIndicator) bannerLayout.getPagerIndicator();
		// Sizes the indicator from the screen width.
		ImageUtil.setLayoutSize(indicator,dataManager.getScreenWidth(fragment.getActivity()), 0);
		// The darker backdrop is added only when there are two or more slides.
		if (imageUrls.size() > 1)
			indicator.setBackgroundColor(Color.argb(70, 0, 0, 0));
		bannerLayout.startAutoScroll();
	}

	public ArrayList<AdverBean> getAdverts() {
		return adverts;
	}
}
