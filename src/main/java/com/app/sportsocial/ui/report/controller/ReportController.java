/*
 * Fetches the report reasons and posts a user report through the api, retrofit and token inherited
 * from BaseController. loadReportTypes refills the reports list in place and passes it to the
 * adapter, so setViews must be called first. submitReport sends the chosen report's id with the
 * object id and type. On success it shows a toast and forwards the raw response to the result
 * listener.
 */
package com.app.sportsocial.ui.report.controller;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.report.ReportAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.Report;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ReportController extends BaseController {
    /**
     * The same instance is given to the adapter through getReports, so it is cleared and refilled
     * rather than replaced.
     */
    ArrayList<Report> reports = new ArrayList<>();
    ResultListener resultListener;

    ReportAdapter adapter;
    private ListView listView;

    public ReportController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    public void setViews(ListView listView, ReportAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void loadReportTypes() {
        LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();
        retrofit.setLoading(true);
        api.httpGet("api/report/listUserReportTypeMsg", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String response) {
                super.onMessage(response);
                ArrayList<Report> items = (ArrayList<Report>) JSON.parseArray(response, Report.class);

                // 刷新数据
                reports.clear();
                reports.addAll(items);
                // The adapter field is null until setViews is called, which would throw here.
                adapter.setItems(reports);
            }
        });
    }

    public void submitReport(String objectId, String objectType, Report report) {
        // Keys go in as id, userReportType, userReportObjType; the report's numeric id is sent as
        // text, for example 3 becomes "3".
        HashMap<String, String> map = retrofit.createOrderedParamMap();
        map.put("id", objectId);
        map.put("userReportType", String.valueOf(report.getId()));
        map.put("userReportObjType", objectType);
        retrofit.setLoading(true);
        api.httpPost("api/report/addUserReport", token, map, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String response) {
                super.onMessage(response);
                dataManager.showToast(R.string.circle_report_success);
                // Requires setResultListener to have been called beforehand; ReportActivity does
                // this in initData.
                resultListener.onResult(response);
            }
        });
    }

    public ArrayList<Report> getReports() {
        return reports;
    }
}
