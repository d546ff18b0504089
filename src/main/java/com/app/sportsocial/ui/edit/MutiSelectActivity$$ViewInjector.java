/*
 * Binds MutiSelectActivity's gridLayout field to the view with id gridLayout through ButterKnife's
 * Finder, casting it to the app's GridLayout widget; reset sets the field back to null.
 */
package com.app.sportsocial.ui.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.GridLayout;
import com.cloudrui.sportsocial.R;

public class MutiSelectActivity$$ViewInjector implements butterknife.ButterKnife.Injector<MutiSelectActivity> {
  public void inject(ButterKnife.Finder finder, final MutiSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'");
    target.gridLayout = (GridLayout) view;
  }

  public void reset(MutiSelectActivity target) {
    target.gridLayout = null;
  }
}
