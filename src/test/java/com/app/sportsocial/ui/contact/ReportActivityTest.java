/*
 * Tests reporting a user. The report screen lists five reasons and refuses to submit with none
 * chosen. After the second reason is picked, it sends one report carrying the user's id, reason
 * "2" and type "USER".
 */
package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.widget.ListView;

import com.app.sportsocial.adapter.report.ReportAdapter;
import com.app.sportsocial.ui.report.ReportActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.Map;

import stubserver.User;

import static org.junit.Assert.assertEquals;

public class ReportActivityTest extends ContactTestCase {

    @Test
    public void aUserIsReportedOnlyWithAReason() {
        User li = user("李四");
        signIn("me");
        Intent intent = new Intent(context, ReportActivity.class).putExtra("id", li.id).putExtra("type", "USER");
        ReportActivity screen = start(ReportActivity.class, intent);
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        final ReportAdapter adapter = (ReportAdapter) list.getAdapter();
        waitFor(() -> adapter.getCount() == 5);
        // The report count before submitting; the new report is expected at this index.
        int reports = server.store.reports.size();

        screen.findViewById(R.id.report).performClick();
        waitForToast(context.getString(R.string.please_report_type));
        // Submitting without a reason only shows the prompt and stores nothing.
        assertEquals(reports, server.store.reports.size());

        // Picking position 1 yields userReportType "2", one more than the position.
        adapter.getView(1, null, list).performClick();
        screen.findViewById(R.id.report).performClick();
        waitForToast(context.getString(R.string.circle_report_success));
        Map<String, String> report = server.store.reports.get(reports);
        assertEquals(li.id + " 2 USER", report.get("id") + " " + report.get("userReportType") + " " + report.get("userReportObjType"));
    }
}
