package com.app.sportsocial.ui.match;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class MatchAlbumActivity$$ViewInjector {
  /**
   * Binds listView by id. findRequiredView fails at inject time if the layout lacks R.id.listView.
   */
  public static void inject(Finder finder, final com.app.sportsocial.ui.match.MatchAlbumActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  /**
   * Drops the view reference.
   */
  public static void reset(com.app.sportsocial.ui.match.MatchAlbumActivity target) {
    target.listView = null;
  }
}
