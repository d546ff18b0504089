/*
 * Looks up the contact and member entry text views and the refreshable invite list by id and
 * stores them in NewFriendActivity's fields; reset sets all three back to null.
 */
package com.app.sportsocial.ui.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class NewFriendActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.contact.NewFriendActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.contact.NewFriendActivity target, Object source) {
    View view;
    // Ids and field names differ here: friendContact goes into friendContactText and friendMember
    // into friendMemberText, and each lookup fails if its id is absent.
    view = finder.findRequiredView(source, R.id.friendContact, "field 'friendContact'");
    target.friendContactText = (TextView) view;
    view = finder.findRequiredView(source, R.id.friendMember, "field 'friendMember'");
    target.friendMemberText = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (RefreshListView) view;
  }

  public void reset(com.app.sportsocial.ui.contact.NewFriendActivity target) {
    target.friendContactText = null;
    target.friendMemberText = null;
    target.listView = null;
  }
}
