/*
 * Binds the views of an EditTextActivity layout to its fields through ButterKnife's Finder, and
 * clears them again in reset. inject looks up each required view by id and casts it to the field's
 * widget type. The quoted field description is the text ButterKnife reports when a required view
 * is absent.
 */
package com.app.sportsocial.ui.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.ClearEditText;
import com.app.sportsocial.widget.NumEditText;
import com.cloudrui.sportsocial.R;

public class EditTextActivity$$ViewInjector implements butterknife.ButterKnife.Injector<EditTextActivity> {
  public void inject(ButterKnife.Finder finder, final EditTextActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    // Here the id and field names differ: id edit fills numEdit and id ge fills unitText, so
    // renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.numEdit = (NumEditText) view;
    view = finder.findRequiredView(source, R.id.ge, "field 'ge'");
    target.unitText = (TextView) view;
    view = finder.findRequiredView(source, R.id.numLayout, "field 'numLayout'");
    target.numLayout = (RelativeLayout) view;
  }

  /**
   * Nulls every field bound in inject, so the activity stops holding its views after unbinding.
   */
  public void reset(EditTextActivity target) {
    target.editText = null;
    target.tvHint = null;
    target.numEdit = null;
    target.unitText = null;
    target.numLayout = null;
  }
}
