/*
 * Binds the registration screen's views by id onto the activity's fields and clears them again.
 * inject looks each one up as a required view and casts it to the field's widget type; reset sets
 * every bound field back to null.
 */
package com.app.sportsocial.ui.match;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class MatchTeamRegActivity$$ViewInjector implements butterknife.ButterKnife.Injector<MatchTeamRegActivity> {
  public void inject(ButterKnife.Finder finder, MatchTeamRegActivity target, Object source) {
    target.regLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.regLayout, "field 'regLayout'");
    target.tvAdd = (android.widget.TextView) finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.etTitle = (android.widget.EditText) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.scrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.tvSelect = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvMainTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tvMainTitle, "field 'tvMainTitle'");
    // The field lineView is filled from the id named line, so the error text names 'line' rather
    // than the field.
    target.lineView = (android.widget.TextView) finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  public void reset(MatchTeamRegActivity target) {
    target.regLayout = null;
    target.tvAdd = null;
    target.etTitle = null;
    target.scrollView = null;
    target.tvSelect = null;
    target.tvMainTitle = null;
    target.lineView = null;
  }
}
