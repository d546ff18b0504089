/*
 * Binds the error screen's single list view for ButterKnife in inject, failing if the layout lacks
 * it, and sets it back to null in reset.
 */
package com.app.sportsocial.ui.site;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class SiteErrorActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.site.SiteErrorActivity> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.site.SiteErrorActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public void reset(com.app.sportsocial.ui.site.SiteErrorActivity target) {
    target.listView = null;
  }
}
