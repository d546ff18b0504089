package com.app.sportsocial.ui.event;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

/**
 * Assigns each view field of the activity from its layout id. The fields are package-private so
 * this class can set them.
 */
public class EventSelectBucketActivity$$ViewInjector {
  public static void inject(Finder finder, final EventSelectBucketActivity target, Object source) {
    View view;
    view = finder.a(source, R.id.listView, "field 'listView'");
    target.listView = (ExpandableListView) view;
    view = finder.a(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.a(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.a(source, R.id.toOrder, "field 'toOrder'");
    target.toOrderButton = (TextView) view;
    view = finder.a(source, R.id.toSelect, "field 'toSelect'");
    target.toSelectButton = (TextView) view;
  }

  /**
   * Nulls every view field so the activity keeps no view references.
   */
  public static void reset(EventSelectBucketActivity target) {
    target.listView = null;
    target.image = null;
    target.content = null;
    target.toOrderButton = null;
    target.toSelectButton = null;
  }
}
