/*
 * Binds the home fragment's banner layout and grid by id from the given source on inject.
 */
package com.app.sportsocial.ui.home;

import android.widget.GridView;

import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.cloudrui.sportsocial.R;

public class HomeFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.home.HomeFragment> {
    public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.home.HomeFragment target, Object source) {
        target.indicatorDefaultCircle = (InfiniteIndicatorLayout) finder.findRequiredView(source, R.id.indicator_default_circle, "field 'indicatorDefaultCircle'");
        target.gridView = (GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    }

    /**
     * Nulling both fields lets the fragment drop its view references once its view is destroyed.
     */
    public void reset(com.app.sportsocial.ui.home.HomeFragment target) {
        target.indicatorDefaultCircle = null;
        target.gridView = null;
    }
}
