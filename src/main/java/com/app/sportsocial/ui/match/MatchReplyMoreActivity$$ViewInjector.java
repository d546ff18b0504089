/*
 * Binds the RefreshListView with id listView from the given source into MatchReplyMoreActivity's
 * listView field as a required view, and clears it to null in reset.
 */
package com.app.sportsocial.ui.match;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class MatchReplyMoreActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.match.MatchReplyMoreActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.match.MatchReplyMoreActivity target, Object source) {
    target.listView = (RefreshListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public void reset(com.app.sportsocial.ui.match.MatchReplyMoreActivity target) {
    target.listView = null;
  }
}
