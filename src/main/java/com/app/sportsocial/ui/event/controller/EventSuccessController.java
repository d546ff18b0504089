/*
 * Saves the reminder setting for one activity and tells its listener to refresh once the server
 * accepts it. setEvent and setListener must be called first, because the request reads the event
 * id and the reply calls onRefresh.
 */
package com.app.sportsocial.ui.event.controller;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.model.event.EventBean;

import java.util.HashMap;

public class EventSuccessController extends BaseController implements Const {

  private EventBean event;
  EventSuccessController.EventSuccessListener listener;

  public EventSuccessController(BaseActivity activity, DataManager dataManager) {
    super(activity, dataManager);
  }

  public void setEvent(EventBean event) {
    this.event = event;
  }

  /**
   * notify is sent as the text true or false. time is passed through unchanged under the key
   * alartDate.
   */
  public void saveAlert(boolean notify, String time) {
    HashMap<String, String> params = retrofit.createOrderedParamMap();
    params.put("id", event.getId());
    params.put("alertSwitch", String.valueOf(notify));
    params.put("alartDate", time);
    retrofit.setLoading(true);
    api.httpPost("api/activity/saveActivityAlert", token, params, new ActivityCallback(retrofit) {

      @Override
      protected void onMessage(String message) {
        super.onMessage(message);
        listener.onRefresh();
      }
    });
  }

  public void setListener(EventSuccessController.EventSuccessListener listener) {
    this.listener = listener;
  }

  public interface EventSuccessListener {

    void onRefresh();
  }
}
