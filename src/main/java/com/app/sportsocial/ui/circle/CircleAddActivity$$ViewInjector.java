/*
 * Copies each view of CircleAddActivity's layout into the matching activity field, and clears
 * those fields again. inject asks the finder for every view by resource id from the given source,
 * then casts it to the field's widget type. reset sets the same fields back to null. inject only
 * works once the activity's layout has been inflated, because every lookup is required.
 */
package com.app.sportsocial.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

/**
 *  ViewInjector
 */
public class CircleAddActivity$$ViewInjector implements butterknife.ButterKnife.Injector<CircleAddActivity> {

    @SuppressWarnings("unchecked")
    public void inject(butterknife.ButterKnife.Finder finder, final CircleAddActivity targetActivity, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tedit, "field 'tedit'");
      targetActivity.contentEdit = (EditText)view;
      view = finder.findRequiredView(source, R.id.imgLayout, "field 'imgLayout'");
      targetActivity.imgLayout = (LinearLayout)view;
      view = finder.findRequiredView(source, R.id.toggleEdit, "field 'toggleEdit'");
      targetActivity.toggleEdit = (TextView)view;
      view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
      targetActivity.videoView = (ImageView)view;
      view = finder.findRequiredView(source, R.id.screenTitle, "field 'screenTitle'");
      targetActivity.screenTitle = (TextView)view;
      view = finder.findRequiredView(source, R.id.screenPerson, "field 'screenPerson'");
      targetActivity.screenPerson = (TextView)view;
      view = finder.findRequiredView(source, R.id.remindTitle, "field 'remindTitle'");
      targetActivity.remindTitle = (TextView)view;
      view = finder.findRequiredView(source, R.id.remindPerson, "field 'remindPerson'");
      targetActivity.remindPerson = (TextView)view;
      // The layout id here is R.id.layout, but the view is stored in touchLayout, so renaming the
      // field alone does not change this lookup.
      view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
      targetActivity.touchLayout = (LinearLayout)view;
      view = finder.findRequiredView(source, R.id.imgScrollView, "field 'imgScrollView'");
      targetActivity.imgScrollView = (HorizontalScrollView)view;
      view = finder.findRequiredView(source, R.id.ratingEnvironment, "field 'ratingEnvironment'");
      targetActivity.ratingEnvironment = (RatingBar)view;
      view = finder.findRequiredView(source, R.id.ratingService, "field 'ratingService'");
      targetActivity.ratingService = (RatingBar)view;
      view = finder.findRequiredView(source, R.id.ratingComplex, "field 'ratingComplex'");
      targetActivity.ratingComplex = (RatingBar)view;
      view = finder.findRequiredView(source, R.id.rateLayout, "field 'rateLayout'");
      targetActivity.rateLayout = (RelativeLayout)view;
    }

    /**
     * Clears every field that inject set, so the activity stops holding these views; any later use
     * of these fields sees null until inject runs again.
     */
    public void reset(CircleAddActivity targetActivity) {
      targetActivity.contentEdit = null;
      targetActivity.imgLayout = null;
      targetActivity.toggleEdit = null;
      targetActivity.videoView = null;
      targetActivity.screenTitle = null;
      targetActivity.screenPerson = null;
      targetActivity.remindTitle = null;
      targetActivity.remindPerson = null;
      targetActivity.touchLayout = null;
      targetActivity.imgScrollView = null;
      targetActivity.ratingEnvironment = null;
      targetActivity.ratingService = null;
      targetActivity.ratingComplex = null;
      targetActivity.rateLayout = null;
    }
}
