/*
 * Generated ButterKnife binder for EventAddActivity: inject looks up the required view
 * R.id.listView in the source and stores it in the activity's listView field, and reset clears
 * that field again.
 */
package com.app.sportsocial.ui.event;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class EventAddActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.event.EventAddActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.event.EventAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  public void reset(com.app.sportsocial.ui.event.EventAddActivity target) {
    target.listView = null;
  }
}
