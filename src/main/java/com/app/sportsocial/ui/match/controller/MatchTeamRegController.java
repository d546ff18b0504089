/*
 * Sends the filled-in registration for an event to the server and reports the order it creates.
 * setEventBean and setListener must be called before submitRegistration, which reads the event id
 * and calls the listener. The request posts the event id, group, team name and the entry JSON with
 * loading shown, and the response data is parsed as an OrderBean and passed to onOrderCreated.
 */
package com.app.sportsocial.ui.match.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.order.OrderBean;

import java.util.HashMap;

public class MatchTeamRegController extends BaseController {

    MatchTeamRegListener listener;
    private EventBean eventBean;

    public MatchTeamRegController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void setEventBean(EventBean eventBean) {
        this.eventBean = eventBean;
    }

    /**
     * groupId is null only for an event without groups. teamName is empty for individual events.
     * regInfoJson is the JSON array of MatchReg entries.
     */
    public void submitRegistration(String groupId, String teamname, String regInfoJson) {
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("id", eventBean.getId());
        // groupId may be null and teamName empty; both are put in as given.
        params.put("groupId", groupId);
        params.put("teamName", teamname);
        params.put("application", regInfoJson);

        retrofit.setLoading(true);
        api.httpPost("api/activity/applyCompetition", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String data) {
                super.onMessage(data);
                // The response data is parsed straight into an OrderBean before the listener is
                // told.
                OrderBean order = JSON.parseObject(data, OrderBean.class);
                listener.onOrderCreated(order);
            }
        });
    }

    public void setListener(MatchTeamRegListener listener) {
        this.listener = listener;
    }

    public interface MatchTeamRegListener {
        public void onOrderCreated(OrderBean order);
    }
}
