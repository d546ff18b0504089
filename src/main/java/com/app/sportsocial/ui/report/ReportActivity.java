/*
 * Screen where the user picks a report reason for an object and submits it. onCreate binds the
 * views, creates the controller with this activity as its result listener, and reads the target id
 * and type from the intent extras. It then shares one adapter between the list and the controller
 * and loads the report types. The activity closes itself once the controller reports a successful
 * submission.
 */
package com.app.sportsocial.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.report.ReportAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.ui.report.controller.ReportController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

public class ReportActivity extends BaseActivity implements ResultListener<String> {
    ListView listView;
    TextView reportView;

    ReportController controller;
    ReportAdapter adapter;
    String objectId;
    String objectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        initTitleBar();
        // initData runs before initView because initView reads controller.getReports(), and
        // loadReportTypes runs last because its callback calls the adapter that setViews hands to
        // the controller.
        initData();
        initView();
        controller.loadReportTypes();
    }

    private void initData() {
        controller = new ReportController(this, dataManager);
        controller.setResultListener(this);
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries extras; a missing bundle makes getString throw
        // here.
        objectId = bundle.getString("id");
        objectType = bundle.getString("type");
    }

    private void initView() {
        titleBar.setText(R.string.report_title);
        adapter = new ReportAdapter(getSelf(), controller.getReports(), dataManager);
        listView.setAdapter(adapter);
        controller.setViews(listView, adapter);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.finishActivity(getSelf());
            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is blocked until the adapter holds a selected report that has a type
                // message.
                if (adapter.getSelectedReport() == null || adapter.getSelectedReport().getReportTypeMessage() == null) {
                    dataManager.showToast(R.string.please_report_type);
                    return;
                }

                controller.submitReport(objectId, objectType, adapter.getSelectedReport());
            }
        });
    }

    @Override
    public void onResult(String result) {
        AppUtil.finishActivity(getSelf());
    }
}
