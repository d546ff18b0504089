/*
 * Looks up the required friendEdit view in the given source, casts it to ClearEditText and stores
 * it on the activity; reset clears that field so the activity stops holding the view.
 */
package com.app.sportsocial.ui.apply;

import android.view.View;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class ApplyFriendActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.apply.ApplyFriendActivity> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.apply.ApplyFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friendEdit, "field 'friendEdit'");
    target.friendEdit = (ClearEditText) view;
  }

  public void reset(com.app.sportsocial.ui.apply.ApplyFriendActivity target) {
    target.friendEdit = null;
  }
}
