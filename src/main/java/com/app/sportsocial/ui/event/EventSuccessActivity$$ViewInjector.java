/*
 * Binds the nine text views of the event success screen onto its activity. inject looks up each
 * required view by id in the given source and casts it to TextView, and reset sets the same nine
 * fields back to null.
 */
package com.app.sportsocial.ui.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class EventSuccessActivity$$ViewInjector implements butterknife.ButterKnife.Injector<EventSuccessActivity> {
  public void inject(Finder finder, final EventSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
    // Field names differ from ids here: complete fills completeButton, and each tvX id fills the
    // matching xText field, for example tvDate into dateText.
    target.completeButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.dateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSpace, "field 'tvSpace'");
    target.spaceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.numText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.priceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMemo, "field 'tvMemo'");
    target.memoText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRemind, "field 'tvRemind'");
    target.remindText = (TextView) view;
  }

  public void reset(EventSuccessActivity target) {
    target.completeButton = null;
    target.titleText = null;
    target.dateText = null;
    target.nameText = null;
    target.spaceText = null;
    target.numText = null;
    target.priceText = null;
    target.memoText = null;
    target.remindText = null;
  }
}
