/*
 * Binds the five views of the bucket selection screen onto its activity. inject looks up each
 * required view by id in the given source and casts it to the field's type. reset sets the same
 * fields back to null, so the activity keeps no view references afterwards.
 */
package com.app.sportsocial.ui.event;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class EventSelectBucketActivity$$ViewInjector implements butterknife.ButterKnife.Injector<EventSelectBucketActivity> {
  public void inject(Finder finder, final EventSelectBucketActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.toOrder, "field 'toOrder'");
    // Field names differ from ids here: toOrder fills toOrderButton, and toSelect fills
    // toSelectButton.
    target.toOrderButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.toSelect, "field 'toSelect'");
    target.toSelectButton = (TextView) view;
  }

  public void reset(EventSelectBucketActivity target) {
    target.listView = null;
    target.image = null;
    target.content = null;
    target.toOrderButton = null;
    target.toSelectButton = null;
  }
}
