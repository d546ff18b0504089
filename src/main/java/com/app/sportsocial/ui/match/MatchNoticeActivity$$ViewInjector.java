/*
 * Binds the RefreshListView with id listView from the given source into MatchNoticeActivity's
 * listView field as a required view, and sets that field back to null in reset.
 */
package com.app.sportsocial.ui.match;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class MatchNoticeActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.match.MatchNoticeActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.match.MatchNoticeActivity target, Object source) {
    target.listView = (RefreshListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public void reset(com.app.sportsocial.ui.match.MatchNoticeActivity target) {
    target.listView = null;
  }
}
