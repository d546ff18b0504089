package com.app.sportsocial.ui.event.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.match.MatchNoticeAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.event.SportEventNotice;

import java.util.ArrayList;
import java.util.HashMap;

//赛事公告页的controller类
public class SportEventNoticeController extends BaseController implements Const,IXListViewListener{

    RefreshListView listView;
    MatchNoticeAdapter adapter;

    ArrayList<SportEventNotice> notices = new ArrayList<>();
    private EventBean event;

    public SportEventNoticeController(BaseActivity act, DataManager dataManager) {
        super(act, dataManager);
    }

    public void bindListView(RefreshListView listView, MatchNoticeAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    int page;
    private int requestSeq;
    boolean hasMore;

    //加载公告的网络请求，isRefresh为false时由列表显示刷新状态
    public void loadNotices(int page, boolean isRefresh) {
        if(!isRefresh){
            listView.showRefreshing();
        }
        HashMap<String, String> param = retrofit.createOrderedParamMap();
        param.put("id",event.getId());
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(10));
        this.page = page;
        final int request = ++requestSeq;
        retrofit.setLoading(false);
        api.httpGet("api/activity/announcements", token, param, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String data) {
                super.onMessage(data);
                if (request != requestSeq)
                    return;
                //使用fastjson库,把data字符串解析成Java中相应bean的实例。得到bean的List。
                ArrayList<SportEventNotice> dataNotices = (ArrayList<SportEventNotice>) JSON
                        .parseArray(data, SportEventNotice.class);
                //第一页时，清除原缓存
                if (SportEventNoticeController.this.page == 1) {
                    notices.clear();
                }
                //当获取到的对象个数小于每页数量时，加载完毕
                if (dataNotices.size() < 10) {
                    hasMore = false;
                    listView.setPullLoadEnable(false);
                } else {
                    hasMore = true;
                    listView.setPullLoadEnable(true);
                }
                notices.addAll(dataNotices);
                adapter.setItems(notices);
                SportEventNoticeController.this.page += 1;
                stopLoading();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                stopLoading();
            }

        });
    }

    //取消加载动画
    final void stopLoading() {
        if(listView != null){
            listView.stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadNotices(1, true);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadNotices(page, true);
        }
    }

    public ArrayList<SportEventNotice> getNotices() {
        return notices;
    }
}
