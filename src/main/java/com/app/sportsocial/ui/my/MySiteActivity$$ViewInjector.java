/*
 * Butter Knife injector for MySiteActivity: inject finds the required refreshable list view and
 * the empty-state image and text by id and assigns them to the activity's fields, and reset sets
 * all three back to null.
 */
package com.app.sportsocial.ui.my;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class MySiteActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.my.MySiteActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.my.MySiteActivity target, Object source) {
    target.listView = (com.app.sportsocial.listview.RefreshListView) finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.emptyImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.emptyContent = (android.widget.TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
  }

  public void reset(com.app.sportsocial.ui.my.MySiteActivity target) {
    target.listView = null;
    target.emptyImage = null;
    target.emptyContent = null;
  }
}
