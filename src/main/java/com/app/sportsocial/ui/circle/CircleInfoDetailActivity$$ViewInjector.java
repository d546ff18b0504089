/*
 * Binds six views from the inflated layout into package-visible fields of the circle detail
 * activity, so they are set before that activity's setup code reads them. The activity calls
 * inject from onCreate, and reset releases the same six references.
 */
package com.app.sportsocial.ui.circle;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class CircleInfoDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<CircleInfoDetailActivity> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field for later code to hit.
   */
  public void inject(ButterKnife.Finder finder, final CircleInfoDetailActivity target, Object source) {
    target.forwardView = (TextView) finder.findRequiredView(source, R.id.tvForward, "field 'tvForward'");
    target.commentView = (TextView) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.zanView = (TextView) finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.listView = (RefreshListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.topIndicator = (ViewPagerIndicator) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.lineView = (TextView) finder.findRequiredView(source, R.id.line, "field 'line'");
  }
  /**
   * Clears exactly the fields inject assigned, so the activity no longer holds its views.
   */
  public void reset(CircleInfoDetailActivity target) {
    target.forwardView = null;
    target.commentView = null;
    target.zanView = null;
    target.listView = null;
    target.topIndicator = null;
    target.lineView = null;
  }
}
