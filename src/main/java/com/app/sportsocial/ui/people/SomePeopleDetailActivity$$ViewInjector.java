/*
 * Copies two required views from the layout into the profile screen's fields on inject, and sets
 * them back to null on reset.
 */
package com.app.sportsocial.ui.people;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class SomePeopleDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.people.SomePeopleDetailActivity> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.people.SomePeopleDetailActivity target, Object source) {
    View view;
    // The view with id listParticipateDynamic goes into the field listView; the quoted text names
    // the field if the lookup fails.
    view = finder.findRequiredView(source, R.id.listParticipateDynamic, "field 'listParticipateDynamic'");
    target.listView = (ListView)view;

    view = finder.findRequiredView(source, R.id.sendMessage, "field 'sendMessage'");
target.sendMessage = (TextView)view;
  }

  public void reset(com.app.sportsocial.ui.people.SomePeopleDetailActivity target) {
    target.listView = null;
    target.sendMessage = null;
  }
}
