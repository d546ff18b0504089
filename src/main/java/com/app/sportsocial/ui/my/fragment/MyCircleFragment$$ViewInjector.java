/*
 * Binds MyCircleFragment's list, placeholder image and placeholder text to its fields by view id,
 * and clears those fields on reset. findRequiredView takes a description of each field, which
 * ButterKnife puts in its error when that view is missing from the layout.
 */
package com.app.sportsocial.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class MyCircleFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.my.fragment.MyCircleFragment> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.my.fragment.MyCircleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.listView = (RefreshListView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.contentView = (TextView) view;
  }

  /**
   * Called through ButterKnife.reset in the fragment's onDestroyView, so the three fields are null
   * while no view exists.
   */
  public void reset(com.app.sportsocial.ui.my.fragment.MyCircleFragment target) {
    target.listView = null;
    target.imageView = null;
    target.contentView = null;
  }
}
