/*
 * Looks up three required views by id in the given source and casts them into MyBlackActivity's
 * listView, imageView and contentText fields; reset sets those same three fields back to null.
 */
package com.app.sportsocial.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.XListView;
import com.cloudrui.sportsocial.R;

public class MyBlackActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.contact.MyBlackActivity> {
  public void inject(Finder finder, final com.app.sportsocial.ui.contact.MyBlackActivity target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, and each
    // cast fails if the view has another type, so the layout must hold all three views.
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.listView = (XListView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.contentText = (TextView) view;
  }

  public void reset(com.app.sportsocial.ui.contact.MyBlackActivity target) {
    target.listView = null;
    target.imageView = null;
    target.contentText = null;
  }
}
