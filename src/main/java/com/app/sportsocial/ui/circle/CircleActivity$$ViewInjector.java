/*
 * Finds four required views in the given source by id and stores them in CircleActivity's fields:
 * the refresh list, the follow button (from tvAttent), the cover image and the content text. reset
 * sets all four fields to null so the activity no longer holds them.
 */
package com.app.sportsocial.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class CircleActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.circle.CircleActivity> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.circle.CircleActivity target, Object source) {
    View view;
    // Every lookup is required, so the inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (RefreshListView) view;
    view = finder.findRequiredView(source, R.id.tvAttent, "field 'tvAttent'");
    target.attentButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.coverImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.contentText = (TextView) view;
  }

  public void reset(com.app.sportsocial.ui.circle.CircleActivity target) {
    target.listView = null;
    target.attentButton = null;
    target.coverImage = null;
    target.contentText = null;
  }
}
