/*
 * Binds MatchInviteFragment's list, image and text fields to the views with ids xListView, image
 * and content inside the given source, and clears all three again in reset.
 */
package com.app.sportsocial.ui.match.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class MatchInviteFragment$$ViewInjector implements butterknife.ButterKnife.Injector<MatchInviteFragment> {
  public void inject(ButterKnife.Finder finder, final MatchInviteFragment target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated layout must contain all three views.
    target.listView = (ListView) finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.contentText = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
  }

  public void reset(MatchInviteFragment target) {
    // Nulling the fields drops the view references; MatchInviteFragment triggers this through
    // ButterKnife.reset in onDestroyView.
    target.listView = null;
    target.imageView = null;
    target.contentText = null;
  }
}
