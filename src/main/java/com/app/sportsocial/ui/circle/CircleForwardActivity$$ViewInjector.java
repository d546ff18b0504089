/*
 * Binds the five view fields of CircleForwardActivity to views in its inflated layout, and clears
 * them again. ButterKnife calls inject after the content view is set and calls reset to drop the
 * references.
 */
package com.app.sportsocial.ui.circle;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CircleForwardActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.circle.CircleForwardActivity> {
  /**
   * findRequiredView fails with an error that names the given description when the id is missing,
   * so a layout lacking any of these ids stops injection.
   */
  public void inject(Finder finder, final com.app.sportsocial.ui.circle.CircleForwardActivity target, Object source) {
    target.contentEdit = (EditText) finder.findRequiredView(source, R.id.tedit, "field 'tedit'");
    target.friendPhoto = (SimpleDraweeView) finder.findRequiredView(source, R.id.ivFriendPhoto, "field 'ivFriendPhoto'");
    target.friendName = (TextView) finder.findRequiredView(source, R.id.tvFriendname, "field 'tvFriendname'");
    target.commentText = (TextView) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.rootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so any new bound field must be added to both
   * methods.
   */
  public void reset(com.app.sportsocial.ui.circle.CircleForwardActivity target) {
    target.contentEdit = null;
    target.friendPhoto = null;
    target.friendName = null;
    target.commentText = null;
    target.rootLayout = null;
  }
}
