/*
 * Checks the venue list against the server's venues in four ways: a search sent from the
 * keyboard's search action, a district filter returned from a picker, selection mode for an
 * event's sport, and the device's location. Each filter is checked both by the names that appear
 * and by the names that are gone. Every check waits, since results arrive asynchronously.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.model.Gps;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The venue list: search, district filter, picking a venue for an event, the device's location. */
public class SiteActivityTest extends SiteTestCase {

    @Test
    public void venuesAreSearchedAndFilteredByDistrict() {
        signIn("阿明");
        SiteActivity site = start(SiteActivity.class, new Intent(context, SiteActivity.class));
        ListView list = (ListView) site.findViewById(R.id.xListView);
        waitFor(() -> names(list).contains("静安篮球中心") && names(list).contains("外滩网球俱乐部"));

        EditText search = (EditText) site.findViewById(R.id.etSearch);
        search.setText("篮球");
        // The query is sent through the IME search action on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).contains("静安篮球中心") && !names(list).contains("外滩网球俱乐部"));

        // An empty search brings the full list back.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).contains("外滩网球俱乐部"));
        site.findViewById(R.id.tvArea).performClick();
        DistrictBean huangpu = new DistrictBean();
        huangpu.setCode("310101");
        huangpu.setName("黄浦区");
        // The district picker's result goes back to the intent the tvArea click started, with code
        // 27 and a district bean for 黄浦区.
        shadowOf(site).receiveResult(shadowOf(site).getNextStartedActivity(), 27, new Intent().putExtra("district", huangpu));
        waitFor(() -> names(list).contains("外滩网球俱乐部") && !names(list).contains("静安篮球中心"));
    }

    @Test
    public void aVenueOfTheEventsSportIsPickedForTheEvent() {
        signIn("阿明");
        UserHobbyBean tennis = JSON.parseObject("{\"id\":\"4\",\"tagName\":\"网球\"}", UserHobbyBean.class);
        // The "select" action with a tag puts the screen into picking mode, which lists only
        // venues of that sport.
        Intent intent = new Intent(context, SiteActivity.class).setAction("select").putExtra("tag", tennis);
        SiteActivity site = start(SiteActivity.class, intent);
        ListView list = (ListView) site.findViewById(R.id.xListView);
        waitFor(() -> names(list).contains("外滩网球俱乐部"));
        assertEquals(false, names(list).contains("静安篮球中心"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        // Picking a venue sets result code 11 and returns the chosen venue as a "site" parcel.
        assertEquals(11, shadowOf(site).getResultCode());
        SiteBean picked = shadowOf(site).getResultIntent().getParcelableExtra("site");
        assertEquals("外滩网球俱乐部", picked.getVenueName());
    }

    @Test
    public void theDevicesLocationIsStoredAndSentWithTheSearch() {
        signIn("阿明");
        // Clears the static Gps.instance so this test does not start with a value left behind by
        // another test.
        Gps.instance = null;
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2317);
        here.setLongitude(121.4846);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The shadow location manager has GPS switched on and returns this fix as the last known
        // location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        SiteActivity site = start(SiteActivity.class, new Intent(context, SiteActivity.class));
        // The screen stores the coordinates as string preferences, written as the doubles print.
        waitFor(() -> "31.2317".equals(dataManager.getPreference("latitude")));
        assertEquals("121.4846", dataManager.getPreference("longitude"));

        EditText search = (EditText) site.findViewById(R.id.etSearch);
        search.setText("外滩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) site.findViewById(R.id.xListView);
        // Besides the venue's name, the row must show 0.0km.
        waitFor(() -> names(list).contains("外滩网球俱乐部") && describe(list).contains("0.0km"));
    }
}
