/*
 * Binds the view with id listView from the given source into MatchAlbumActivity's listView field
 * as a required view, so a missing view raises an error naming the field. reset clears the field
 * again.
 */
package com.app.sportsocial.ui.match;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class MatchAlbumActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.match.MatchAlbumActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.match.MatchAlbumActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public void reset(com.app.sportsocial.ui.match.MatchAlbumActivity target) {
    target.listView = null;
  }
}
