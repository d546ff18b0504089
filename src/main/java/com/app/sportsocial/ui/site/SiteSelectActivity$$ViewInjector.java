/*
 * Binds the listView field of the type-selection screen to the layout's list by resource id with a
 * required lookup. reset sets the field back to null so the screen no longer holds the view.
 */
package com.app.sportsocial.ui.site;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class SiteSelectActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.site.SiteSelectActivity> {
	public void inject(Finder finder, final com.app.sportsocial.ui.site.SiteSelectActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) view;
	}

	public void reset(com.app.sportsocial.ui.site.SiteSelectActivity target) {
		target.listView = null;
	}
}
