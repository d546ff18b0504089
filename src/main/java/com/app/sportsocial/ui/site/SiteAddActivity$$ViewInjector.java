/*
 * Binds the two views a SiteAddActivity needs into its fields by resource id, the list into
 * listView and the scroll view into scrollView, and sets both fields back to null on reset; each
 * lookup passes a field description for the error raised when a view is absent.
 */
package com.app.sportsocial.ui.site;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.NoScrollListView;
import com.cloudrui.sportsocial.R;

/**
 * Site add Activity view inject
 */
public class SiteAddActivity$$ViewInjector implements butterknife.ButterKnife.Injector<SiteAddActivity> {

    public void inject(Finder finder, SiteAddActivity target, Object source) {


        View listView = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (NoScrollListView) listView;
        View scrollView = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) scrollView;
    }

    public void reset(SiteAddActivity target) {

        target.listView = null;
        target.scrollView = null;

    }
}
