/*
 * Fills MatchInviteActivity's indicator, viewPager and line fields from the views with ids
 * id_indicator, viewPager and line in the given source, each looked up as a required view. reset
 * sets all three back to null. The quoted field labels appear only in the error raised when a view
 * is missing.
 */
package com.app.sportsocial.ui.match;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.app.sportsocial.widget.MyViewPager;
import com.cloudrui.sportsocial.R;

public class MatchInviteActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.match.MatchInviteActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.match.MatchInviteActivity target, Object source) {
    target.indicator = (ViewPagerIndicator) finder.findRequiredView(source, R.id.id_indicator, "field 'idIndicator'");
    target.viewPager = (MyViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.line = (TextView) finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  public void reset(com.app.sportsocial.ui.match.MatchInviteActivity target) {
    target.indicator = null;
    target.viewPager = null;
    target.line = null;
  }
}
