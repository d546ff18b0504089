/*
 * Binds the list and the delete button from the settings layout onto the settings screen on
 * inject, and clears both fields on reset.
 */
package com.app.sportsocial.ui.people;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class SomePeopleSettingActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.people.SomePeopleSettingActivity> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.people.SomePeopleSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView)view;

    // The view with id delete lands in the field deleteButton.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
target.deleteButton = (TextView)view;
  }

  public void reset(com.app.sportsocial.ui.people.SomePeopleSettingActivity target) {
    target.listView = null;
    target.deleteButton = null;
  }
}
