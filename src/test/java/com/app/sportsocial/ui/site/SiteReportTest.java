/*
 * Exercises the two report screens against the server's venueReports. The add screen must refuse
 * an unnamed venue, then gathers a name, a district, a map-confirmed address and a sport type, and
 * posts a MISSING report. The error screen posts a CLOSED report for a known venue and then a
 * WRONG_LOCATION report whose address and point come from the map screen. The district and type
 * pickers are never run; their answers are fed back with Robolectric's receiveResult, while the
 * map screen is actually started and followed.
 */
package com.app.sportsocial.ui.site;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.map.BaiduMapActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a missing venue and errors of a known one; the place is confirmed on the map screen. */
public class SiteReportTest extends SiteTestCase {

    /**
     * The entry at the highest index is taken as the report just posted.
     */
    private Map<String, String> lastReport() {
        return server.store.venueReports.get(server.store.venueReports.size() - 1);
    }

    /** Confirms the point the map screen opened with after typing the address; its answer goes back. */
    private void confirmOnMap(Activity from, String address) {
        // follow is given the screen that started the map, so the caller's click that opens the
        // map must come before this helper.
        BaiduMapActivity map = follow(from, BaiduMapActivity.class);
        ((EditText) map.findViewById(R.id.etAddress)).setText(address);
        map.findViewById(R.id.titleComplete).performClick();
        // Under Robolectric, no activity stack delivers the map screen's answer, so it is handed
        // back to from by hand.
        returnResult(map, from);
    }

    @Test
    public void aMissingVenueIsReportedWithThePointPickedOnTheMap() {
        signIn("老周");
        SiteAddActivity add = start(SiteAddActivity.class, new Intent(context, SiteAddActivity.class));
        add.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.site_add_name_hint));

        ListView form = (ListView) add.findViewById(R.id.listView);
        ((EditText) form.getChildAt(0).findViewById(R.id.etContent)).setText("新华路羽毛球馆");
        form.getChildAt(1).findViewById(R.id.tvContent).performClick();
        // The district is built from JSON. The map is confirmed at the point it opened with, so
        // the latitude asserted below is this district's 31.1885.
        DistrictBean xuhui = JSON.parseObject("{\"code\":\"310104\",\"name\":\"徐汇区\",\"subCode\":\"0\","
                + "\"prettyFullName\":\"徐汇区\",\"latitude\":\"31.1885\",\"longitude\":\"121.4365\"}", DistrictBean.class);
        // The district answer goes back under request code 27 and the sport types under 25. These
        // must match the codes the add screen checks when results arrive.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 27, new Intent().putExtra("district", xuhui));
        // Tapping the address field opens the map screen that confirmOnMap then follows.
        form.getChildAt(2).findViewById(R.id.etContent).performClick();
        confirmOnMap(add, "新华路100号");
        form.getChildAt(3).findViewById(R.id.tvContent).performClick();
        ArrayList<UserHobbyBean> types = new ArrayList<>(JSON.parseArray("[{\"id\":\"1\",\"tagName\":\"羽毛球\"}]", UserHobbyBean.class));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 25, new Intent().putParcelableArrayListExtra("types", types));

        add.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.thank_you_submit_and_check));
        Map<String, String> report = lastReport();
        assertEquals("MISSING", report.get("reportType"));
        assertEquals("新华路羽毛球馆", report.get("venueName"));
        assertEquals("新华路100号", report.get("address"));
        assertEquals("31.1885", report.get("location.latitude"));
        // sportTagIds carries the picked types' ids; with the single type of id 1, it is just "1".
        assertEquals("1", report.get("sportTagIds"));
    }

    @Test
    public void aClosedVenueAndAWrongLocationAreReported() {
        signIn("老周");
        String id = venue("静安篮球中心").id;
        Intent intent = new Intent(context, SiteErrorActivity.class).putExtra("site", site("静安篮球中心"));
        SiteErrorActivity error = start(SiteErrorActivity.class, intent);
        ListView kinds = (ListView) error.findViewById(R.id.listView);

        // Choosing row 0 needs a confirmation before anything is posted. The report arrives
        // asynchronously, hence the wait below.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        confirm();
        waitFor(() -> "CLOSED".equals(lastReport().get("reportType")) && id.equals(lastReport().get("sportVenue.id")));

        // Row 2 leads to the map screen instead of a confirmation, so the place is confirmed
        // there.
        kinds.performItemClick(kinds.getChildAt(2), 2, 2);
        confirmOnMap(error, "静安寺旁");
        waitFor(() -> "WRONG_LOCATION".equals(lastReport().get("reportType")));
        assertEquals("静安寺旁", lastReport().get("address"));
        // The map keeps the point it opened with, so this latitude is where the map screen opened
        // for this venue.
        assertEquals("31.229", lastReport().get("location.latitude"));
    }
}
