/*
 * Binds the event list screen's views to fields of EventListActivity through ButterKnife, and
 * clears those fields again. inject looks each view up by id in source, casts it to the field's
 * type and stores it. reset nulls the same fourteen fields. EventListActivity.onCreate calls
 * ButterKnife.inject(this) right after setContentView, so these fields are filled before any other
 * setup code reads them.
 */
package com.app.sportsocial.ui.event;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.widget.DropdownListView;
import com.cloudrui.sportsocial.R;

/**
 * 赛事页——视图绑定类
 */
public class EventListActivity$$ViewInjector implements butterknife.ButterKnife.Injector<EventListActivity> {
  /**
   * findRequiredView reports a missing id using the quoted description instead of leaving the
   * field null. Some descriptions name the layout id rather than the field, for example 'near' for
   * nearButton, but they only feed that error text.
   */
  public void inject(Finder finder, EventListActivity target, Object source) {
    target.nearButton = (TextView) finder.findRequiredView(source, R.id.near, "field 'near'");
    target.eventButton = (TextView) finder.findRequiredView(source, R.id.event, "field 'event'");
    target.intelButton = (TextView) finder.findRequiredView(source, R.id.intel, "field 'intel'");
    target.listView = (RefreshListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // maskView is a plain View, so it needs no cast.
    target.maskView = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.nearDropdown = (DropdownListView) finder.findRequiredView(source, R.id.dropdownNear, "field 'dropdownNear'");
    target.eventDropdown = (DropdownListView) finder.findRequiredView(source, R.id.dropdownEvent, "field 'dropdownEvent'");
    target.intelDropdown = (DropdownListView) finder.findRequiredView(source, R.id.dropdownIntel, "field 'dropdownIntel'");
    target.eventLineView = (TextView) finder.findRequiredView(source, R.id.eventLine, "field 'eventLine'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.contentView = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.filterEdit = (EditText) finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.cancelView = (TextView) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.searchBar = (RelativeLayout) finder.findRequiredView(source, R.id.searchBar,"field 'searchBar'");
  }

  /**
   * Nulls every field that inject set, so any use of them after reset sees null.
   */
  public void reset(EventListActivity target) {
    target.nearButton = null;
    target.eventButton = null;
    target.intelButton = null;
    target.listView = null;
    target.maskView = null;
    target.nearDropdown = null;
    target.eventDropdown = null;
    target.intelDropdown = null;
    target.eventLineView = null;
    target.imageView = null;
    target.contentView = null;
    target.filterEdit=null;
    target.cancelView=null;
    target.searchBar=null;
  }
}
