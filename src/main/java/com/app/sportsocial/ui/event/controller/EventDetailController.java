/*
 * Drives the detail screen of one activity: it loads the activity and runs the member actions on
 * it against the server. setEvent must come first, because every request takes its id from the
 * stored event. setListener must come before any reply arrives. Each call turns on the loading
 * state and sends the id, plus any extras, through the inherited api, token and retrofit helpers.
 * On success it passes the returned EventBean to onEventLoaded, reloads the detail, or reports
 * onDissolved. Pull-to-refresh simply reloads the detail.
 */
package com.app.sportsocial.ui.event.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class EventDetailController extends BaseController implements Const, RefreshListView.IXListViewListener {

  private EventBean event;
  EventDetailController.EventDetailListener listener;

  public EventDetailController(BaseActivity activity, DataManager dataManager) {
    super(activity, dataManager);
  }

  public void setEvent(EventBean event) {
    this.event = event;
  }

  public void loadDetail() {
    // The id travels in the path, so the parameter map stays empty.
    LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();
    retrofit.setLoading(true);
    String url = "api/activity/" + event.getId();
    api.httpGet(url, token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        EventBean bean = JSON.parseObject(message, EventBean.class);
        listener.onEventLoaded(bean);
      }
    });
  }

  //报名
  public void applyActivity() {
    // Join, leave and kick all parse the reply as the updated event and hand it straight to
    // onEventLoaded, with no second detail request.
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    retrofit.setLoading(true);
    api.httpPost("api/activity/applyActivity", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        dataManager.showToast(getActivity()
            .getString(R.string.friend_ship_regist_ok));
        EventBean bean = JSON.parseObject(message, EventBean.class);
        listener.onEventLoaded(bean);
      }
    });
  }

  //退出
  public void exitActivity() {
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    retrofit.setLoading(true);
    api.httpPost("api/activity/exitActivity", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        dataManager.showToast(getActivity()
            .getString(R.string.cancel_regist_ok));
        EventBean bean = JSON.parseObject(message, EventBean.class);
        listener.onEventLoaded(bean);
      }
    });
  }

  //踢人
  public void forceExit(String userId) {
    // userId names the member to remove. The reply is shown as the updated event, with no toast,
    // unlike joining and leaving.
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    params.put("targetUserId", userId);
    retrofit.setLoading(true);
    api.httpPost("api/activity/forceExitActivity", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        EventBean bean = JSON.parseObject(message, EventBean.class);
        listener.onEventLoaded(bean);
      }
    });
  }

  //解散
  public void dissolveActivity() {
    // Dissolving is a status change to DISSOLVED. The reply is not parsed, and the listener's
    // onDissolved is called instead of onEventLoaded.
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    params.put("status", "DISSOLVED");
    retrofit.setLoading(true);
    api.httpPost("api/activity/changeActivityStatus", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        dataManager.showToast(getActivity().getString(
            R.string.dissolution_active_ok));
        listener.onDissolved();
      }
    });
  }

  //收藏
  public void addFavorite() {
    // The reply is not parsed. On success a toast is shown and loadDetail fetches the event again
    // to show its new state.
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    retrofit.setLoading(true);
    api.httpPost("api/activity/addActivityFavorite", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        dataManager.showToast(R.string.evetn_collection_success);
        loadDetail();
      }
    });
  }

  //取消收藏
  public void removeFavorite() {
    // Mirrors addFavorite against the delete endpoint, with the same reload after success.
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    retrofit.setLoading(true);
    api.httpPost("api/activity/delActivityFavorite", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        dataManager.showToast(R.string.remove_evetn_collection_success);
        loadDetail();
      }
    });
  }

  //邀请用户
  public void inviteUsers(ArrayList<UserBean> users) {
    // All given ids are joined with commas and the trailing comma is dropped, so ids 4 and 8 give
    // "4,8". For a null or empty list targetUserIds is left out, but the request is still sent
    // with inviteOpType INVITE. No "-1" placeholder is filtered out here, unlike on the add
    // screen.
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    if (users != null && users.size() > 0) {
      StringBuffer tags = new StringBuffer();
      for (int i = 0; i < users.size(); i++) {
        tags.append(users.get(i).getId());
        tags.append(",");
      }
      if (tags.length() > 1) {
        params.put("targetUserIds", tags.toString().substring(0, tags.length() - 1));
      }
    }
    params.put("inviteOpType", "INVITE");
    retrofit.setLoading(true);
    api.httpPost("api/activity/inviteOpActivity", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        // Reloads the detail after a successful invite instead of parsing the reply.
        loadDetail();
      }
    });
  }

  public void setListener(EventDetailController.EventDetailListener listener) {
    this.listener = listener;
  }

  /**
   * Pull-to-refresh on this list just reloads the single event.
   */
  @Override
  public void onRefresh() {
    loadDetail();
  }

  /**
   * Nothing is paged here, so load-more does nothing.
   */
  @Override
  public void onLoadMore() {
  }

  /**
   * onEventLoaded receives each fresh copy of the event, whether from loading or from joining,
   * leaving or kicking. onDissolved is called only after dissolving.
   */
  public interface EventDetailListener {

    void onEventLoaded(EventBean eventBean);

    void onDissolved();
  }
}
