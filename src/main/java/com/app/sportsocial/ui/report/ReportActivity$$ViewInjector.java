/*
 * Binds ReportActivity's list and report button from the layout by id when ButterKnife injects,
 * failing with the quoted field name if either view is missing, and nulls both fields on reset so
 * the activity stops holding them.
 */
package com.app.sportsocial.ui.report;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class ReportActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.report.ReportActivity> {
    public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.report.ReportActivity target, Object source) {
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.reportView = (TextView) finder.findRequiredView(source, R.id.report, "field 'report'");
    }

    public void reset(com.app.sportsocial.ui.report.ReportActivity target) {
        target.listView = null;
        target.reportView = null;
    }
}
