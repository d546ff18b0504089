/*
 * Loads one activity's detail by its id, passes it to a listener, and reloads it on
 * pull-to-refresh. setEvent and setListener must come first, because the request reads the event
 * id and the reply goes to onEventLoaded.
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

import java.util.LinkedHashMap;

public class SportEventDetailController extends BaseController implements Const, RefreshListView.IXListViewListener {

    private EventBean event;
    SportEventDetailController.EventDetailListener listener;

    public SportEventDetailController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public void loadDetail() {
        LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();
        retrofit.setLoading(true);
        // The id is part of the path, so no query parameters are added.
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

    public void setListener(SportEventDetailController.EventDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    /**
     * A single event has no further pages, so load-more is ignored.
     */
    @Override
    public void onLoadMore() {
    }

    public interface EventDetailListener {

        void onEventLoaded(EventBean eventBean);
    }
}
