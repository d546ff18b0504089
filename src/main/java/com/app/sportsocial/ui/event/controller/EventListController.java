/*
 * Loads the paged, filtered list of activities into a RefreshListView and its adapter, and shows
 * an empty-state picture and text when nothing matches. The filter setters only store values,
 * which take effect on the next loadEvents. init must run before loading, because it wires up the
 * list view and adapter that the callback updates. Each request gets a sequence number so that
 * only the newest response changes the list. currentPage moves forward after each page, so
 * load-more asks for the next one.
 */
package com.app.sportsocial.ui.event.controller;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.event.EventListAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.edit.controller.MutiSelectController;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventListController extends BaseController implements Const, RefreshListView.IXListViewListener {

  /**
   * True only when the last page came back full, that is, with ten items.
   */
  boolean hasMore;
  /**
   * After a successful page this holds the number of the next page to request.
   */
  int currentPage;
  ArrayList<EventBean> events;
  RefreshListView listView;
  EventListAdapter adapter;
  ImageView emptyImage;
  TextView emptyText;
  private String range, type, tags, districtCodes, searchKey;
  private MutiSelectController selectController;
  /**
   * Bumped for each request. A reply whose number no longer matches is dropped, so an older search
   * cannot overwrite a newer one.
   */
  private int requestSeq;

  public EventListController(BaseActivity activity, DataManager dataManager) {
    super(activity, dataManager);
    selectController = new MutiSelectController(activity, dataManager);
    events = new ArrayList<EventBean>();
  }

  public void setListener(ArrayResultListener listener) {
    selectController.setResultListener(listener);
  }

  public MutiSelectController getSelectController() {
    return selectController;
  }

  public void init(RefreshListView listView, EventListAdapter adapter,
      ImageView emptyImage, TextView emptyText) {
    this.listView = listView;
    this.adapter = adapter;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    // Load-more stays off until a full page has arrived.
    listView.setPullLoadEnable(false);
    listView.setXListViewListener(this);
  }

  public void setRange(String range) {
    this.range = range;
  }

  public void setDistrictCodes(String districtCodes) {
    this.districtCodes = districtCodes;
  }

  public void setSearchKey(String searchKey) {
    this.searchKey = searchKey;
  }

  public String getSearchKey() {
    return searchKey;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  /**
   * append false only starts the refresh animation. Whether the list is cleared depends solely on
   * page being 1.
   */
  public void loadEvents(int page, final boolean append) {
    if (!append) {
      listView.startRefresh();
    }
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    // The location comes from stored preferences and is read afresh on each request.
    params.put("latitude", dataManager.getPreference("latitude"));
    params.put("longitude", dataManager.getPreference("longitude"));
    if (range != null) {
      params.put("range", range);
    }
    if (districtCodes != null) {
      params.put("districtCodes", districtCodes);
    }
    // A missing sort type is written back to the field as DISTANCE, so it stays set for later
    // requests until setType changes it.
    if (type == null) {
      type = "DISTANCE";
    }
    if (type != null) {
      params.put("type", type);
    }
    if (tags != null) {
      params.put("tags", tags);
    }
    if (!TextUtils.isEmpty(searchKey)) {
      params.put("searchKey", searchKey);
    }
    params.put("page", String.valueOf(page));
    params.put("pageSize", String.valueOf(10));

    // Stored before the call and read back in the callback. The sequence check below makes sure it
    // still belongs to this request.
    this.currentPage = page;
    final int request = ++requestSeq;
    retrofit.setLoading(false);
    api.httpGet("api/activity/listActivity", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        if (request != requestSeq) {
          return;
        }
        List<EventBean> result = JSON.parseArray(message, EventBean.class);
        // Page 1 replaces the list; any other page adds to it.
        if (currentPage == 1) {
          events.clear();
        }
        if (emptyImage != null) {
          // The empty state shows only when both this page and the list so far are empty. It is
          // skipped entirely if init was given no empty image.
          if (result.size() == 0 && events.size() == 0) {
            emptyImage.setImageResource(R.mipmap.no_info);
            emptyText.setText(R.string.no_event_tip);
          } else {
            emptyImage.setImageDrawable(null);
            emptyText.setText("");
          }
        }

        // Ten matches the pageSize sent above. A reply of 7 items ends paging; a reply of 10 turns
        // load-more on.
        if (result.size() < 10) {
          hasMore = false;
          listView.setPullLoadEnable(false);
        } else {
          hasMore = true;
          listView.setPullLoadEnable(true);
        }
        events.addAll(result);
        adapter.setItems(events);
        // After page 2 loads, currentPage becomes 3, which onLoadMore passes to loadEvents next.
        currentPage++;
        stopRefresh();
      }

      @Override
      protected void onFailure() {
        super.onFailure();
        stopRefresh();
      }
    });
  }

  final void stopRefresh() {
    if (listView != null) {
      listView.stopRefresh();
    }
  }

  @Override
  public void onRefresh() {
    // Reloads from page 1, which clears the list once the reply arrives.
    loadEvents(1, true);
  }

  @Override
  public void onLoadMore() {
    if (hasMore) {
      loadEvents(currentPage, true);
    }
  }

  public ArrayList<EventBean> getEvents() {
    return events;
  }
}
