/*
 * Looks up the filter box, the refreshable contact list, the letter overlay text and the side
 * index bar by id and casts them into MyContactActivity's fields; reset sets those same four
 * fields back to null.
 */
package com.app.sportsocial.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.widget.sidebar.SideBar;
import com.cloudrui.sportsocial.R;

public class MyContactActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.contact.MyContactActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.contact.MyContactActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (RefreshListView) view;
    // The layout id dialog lands in the field dialogText, which MyContactActivity then gives to
    // the SideBar; a missing id or a wrong view type stops injection here.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialogText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sideBar = (SideBar) view;
  }

  public void reset(com.app.sportsocial.ui.contact.MyContactActivity target) {
    target.filterEdit = null;
    target.listView = null;
    target.dialogText = null;
    target.sideBar = null;
  }
}
