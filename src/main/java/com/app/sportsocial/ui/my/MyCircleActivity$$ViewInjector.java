/*
 * Binds MyCircleActivity's tab indicator and view pager to the views id_indicator and viewPager in
 * the given source, and nulls both in reset.
 */
package com.app.sportsocial.ui.my;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.cloudrui.sportsocial.R;

public class MyCircleActivity$$ViewInjector implements butterknife.ButterKnife.Injector<MyCircleActivity> {
  public void inject(ButterKnife.Finder finder, final MyCircleActivity target, Object source) {
    // The quoted description reads idIndicator while the id is id_indicator; it only appears in
    // the failure message when the view is missing.
    target.indicator = (ViewPagerIndicator) finder.findRequiredView(source, R.id.id_indicator, "field 'idIndicator'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
  }

  public void reset(MyCircleActivity target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
