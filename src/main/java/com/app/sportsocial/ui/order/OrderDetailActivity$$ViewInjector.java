/*
 * Binds the five views of OrderDetailActivity's layout to its fields through ButterKnife's Finder,
 * and clears them again. inject has to run after the content view is set, because each lookup is
 * required and fails when its id is absent from source; reset sets every one of those fields to
 * null so the activity stops holding the views.
 */
package com.app.sportsocial.ui.order;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class OrderDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.order.OrderDetailActivity> {
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.order.OrderDetailActivity target, Object source) {
    // The string argument names the field in the error raised when R.id.listView cannot be found
    // in source.
    target.listView = (android.widget.ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.createEvent = (android.widget.TextView) finder.findRequiredView(source, R.id.createEvent, "field 'createEvent'");
    target.findPeople = (android.widget.TextView) finder.findRequiredView(source, R.id.findPeople, "field 'findPeople'");
    target.unSubscribe = (android.widget.TextView) finder.findRequiredView(source, R.id.unSubscribe, "field 'unSubscribe'");
    target.customerService = (android.widget.TextView) finder.findRequiredView(source, R.id.customerService, "field 'customerService'");
  }

  public void reset(com.app.sportsocial.ui.order.OrderDetailActivity target) {
    target.listView = null;
    target.createEvent = null;
    target.findPeople = null;
    target.unSubscribe = null;
    target.customerService = null;
  }
}
