/*
 * Butter Knife injector for MySettingActivity: inject finds the required list view by id and
 * assigns it to the activity's listView field, and reset sets that field back to null.
 */
package com.app.sportsocial.ui.my;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class MySettingActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.my.MySettingActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.my.MySettingActivity target, Object source) {
    target.listView = (com.app.sportsocial.listview.NoScrollListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public void reset(com.app.sportsocial.ui.my.MySettingActivity target) {
    target.listView = null;
  }
}
