/*
 * Binds the five text views of the booking-success screen by resource id, each with a required
 * lookup. reset sets the same five fields back to null. Field names differ from the ids, e.g. the
 * tvSpace view goes into spaceText and createEvent into createEventText, so renaming either side
 * means editing both methods.
 */
package com.app.sportsocial.ui.site;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class SiteSuccessActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.site.SiteSuccessActivity> {
	public void inject(Finder finder, final com.app.sportsocial.ui.site.SiteSuccessActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
		target.completeText = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvSpace, "field 'tvSpace'");
		target.spaceText = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvMemo, "field 'tvMemo'");
		target.memoText = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvRemind, "field 'tvRemind'");
		target.remindText = (TextView) view;
		view = finder.findRequiredView(source, R.id.createEvent, "field 'createEvent'");
		target.createEventText = (TextView) view;
	}

	public void reset(com.app.sportsocial.ui.site.SiteSuccessActivity target) {
		target.completeText = null;
		target.spaceText = null;
		target.memoText = null;
		target.remindText = null;
		target.createEventText = null;
	}
}
