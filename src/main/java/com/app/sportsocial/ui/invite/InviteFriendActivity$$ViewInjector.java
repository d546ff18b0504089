/*
 * Binds the eight view fields of InviteFriendActivity: inject looks each one up by resource id in
 * the given source and casts it to the field's type, and reset clears the same eight fields.
 * ButterKnife.inject(this) in the activity runs inject, so it has to come after setContentView for
 * the ids to resolve.
 */
package com.app.sportsocial.ui.invite;

import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.widget.sidebar.SideBar;
import com.cloudrui.sportsocial.R;

// Generated code from Butter Knife. Do not modify!
public class InviteFriendActivity$$ViewInjector implements butterknife.ButterKnife.Injector<InviteFriendActivity> {
  /**
   * findRequiredView fails with an exception instead of returning null when an id is absent from
   * the source, and the quoted text only describes the missing view in that failure; a view of
   * another type makes the cast throw ClassCastException.
   */
  public void inject(ButterKnife.Finder finder, final InviteFriendActivity target, Object source) {
    target.filterEdit = (EditText) finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.listView = (RefreshListView) finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.dialogText = (TextView) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.sideBar = (SideBar) finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.imageLayout = (LinearLayout) finder.findRequiredView(source, R.id.imageLayout, "field 'layout'");
    target.userScrollView = (HorizontalScrollView) finder.findRequiredView(source, R.id.userView, "field 'userView'");
    target.confirmButton = (Button) finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.userContainer = (RelativeLayout) finder.findRequiredView(source, R.id.userLayout, "field 'userLayout'");
  }

  /**
   * Nulls every reference that inject set, so the activity stops holding its views after a reset;
   * fields that inject does not set are left alone.
   */
  public void reset(InviteFriendActivity target) {
    target.filterEdit = null;
    target.listView = null;
    target.dialogText = null;
    target.sideBar = null;
    target.imageLayout = null;
    target.userScrollView = null;
    target.confirmButton = null;
    target.userContainer = null;
  }
}
