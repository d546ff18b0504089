package com.app.sportsocial.ui.home;

import butterknife.ButterKnife;

import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.widget.sidebar.SideBar;
import com.cloudrui.sportsocial.R;

public class ContactFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.home.ContactFragment> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.home.ContactFragment target, Object source) {
    target.filterEdit = (android.widget.EditText) finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.listView = (RefreshListView) finder.findRequiredView(source, R.id.sortListView, "field 'listView'");
    target.dialog = (android.widget.TextView) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.sidebar = (SideBar) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
  }

  public void reset(com.app.sportsocial.ui.home.ContactFragment target) {
    target.filterEdit = null;
    target.listView = null;
    target.dialog = null;
    target.sidebar = null;
  }
}
