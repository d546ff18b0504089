/*
 * Binds the booking screen's views to its fields for ButterKnife. inject looks up each required
 * view by layout id and casts it to the field's type, and reset sets each of those fields back to
 * null. inject needs the layout already set, since every lookup is required.
 */
package com.app.sportsocial.ui.site;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.SyncHorizontalScrollView;
import com.cloudrui.sportsocial.R;

public class SiteBookingActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.site.SiteBookingActivity> {
  /**
   * Each findRequiredView call puts the quoted field name in its failure message, so a layout
   * missing any of these ids makes inject fail instead of leaving a field null.
   */
  public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.site.SiteBookingActivity target, Object source) {
    target.siteNameView = (TextView) finder.findRequiredView(source, R.id.tvSiteName, "field 'tvSiteName'");
    target.tagView = (TextView) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.timeLayout = (LinearLayout) finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
    target.timeScrollView = (SyncHorizontalScrollView) finder.findRequiredView(source, R.id.timeScrollView, "field 'timeScrollView'");
    target.siteListView = (ListView) finder.findRequiredView(source, R.id.listSite, "field 'listSite'");
    target.dateRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.bottomLayout = (RelativeLayout) finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.priceView = (TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.payButton = (TextView) finder.findRequiredView(source, R.id.zfbPay, "field 'zfbPay'");
    target.orderRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.orderView, "field 'orderView'");
  }

  /**
   * Clears the same ten fields that inject filled, so the activity drops its view references.
   */
  public void reset(com.app.sportsocial.ui.site.SiteBookingActivity target) {
    target.siteNameView = null;
    target.tagView = null;
    target.timeLayout = null;
    target.timeScrollView = null;
    target.siteListView = null;
    target.dateRecyclerView = null;
    target.bottomLayout = null;
    target.priceView = null;
    target.payButton = null;
    target.orderRecyclerView = null;
  }
}
