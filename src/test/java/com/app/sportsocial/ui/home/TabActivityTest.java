/*
 * Exercises the main tab screen after a stub sign-in: switching tabs, the banner pager, the module
 * grid, the contacts dot, saving districts, the personal page with its rows, editing the name,
 * logging out and going back. Tests find the current page through shown(), which picks the visible
 * fragment, then click views and read the next started intent from a shadow to see where the app
 * went. Where a result depends on server data, waitFor polls until the response reaches the UI,
 * the preferences or the database. Results of started screens are handed back by hand through
 * returnResult, in the same order the real back stack would use.
 */
package com.app.sportsocial.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.dao.DistrictDao;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.ui.circle.CircleActivity;
import com.app.sportsocial.ui.edit.EditTextActivity;
import com.app.sportsocial.ui.event.EventListActivity;
import com.app.sportsocial.ui.login.LoginMainActivity;
import com.app.sportsocial.ui.my.MyCircleActivity;
import com.app.sportsocial.ui.my.MyEventActivity;
import com.app.sportsocial.ui.my.MySettingActivity;
import com.app.sportsocial.ui.my.MySiteActivity;
import com.app.sportsocial.ui.people.SomePeopleActivity;
import com.app.sportsocial.ui.site.SiteActivity;
import com.app.sportsocial.ui.web.WebActivity;
import com.cloudrui.sportsocial.R;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabActivityTest extends AppTestCase {

    /**
     * Returns the first visible fragment the support fragment manager holds, or null if none is
     * visible, in which case the instanceof checks below fail.
     */
    private Fragment shown(TabActivity tabs) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsFragment() {
        signIn("swimmer");
        TabActivity tabs = start(TabActivity.class, null);
        assertTrue(shown(tabs) instanceof HomeFragment);
        tabs.findViewById(R.id.msgLayout).performClick();
        assertTrue(shown(tabs) instanceof ConversationListFragment);
        tabs.findViewById(R.id.contactLayout).performClick();
        assertTrue(shown(tabs) instanceof ContactFragment);
        tabs.findViewById(R.id.myLayout).performClick();
        assertTrue(shown(tabs) instanceof MyFragment);
        tabs.findViewById(R.id.homeLayout).performClick();
        assertTrue(shown(tabs) instanceof HomeFragment);
    }

    @Test
    public void theBannersScrollAndATapOpensTheAdvert() {
        signIn("cyclist");
        final TabActivity tabs = start(TabActivity.class, null);
        final ViewGroup banners = (ViewGroup) tabs.findViewById(R.id.indicator_default_circle);
        // The pager is the first child of the banner container.
        final ViewPager pager = (ViewPager) banners.getChildAt(0);
        waitFor(new Condition() {
            public boolean holds() {
                // Waits both for the three banners from the server and for at least one page to be
                // laid out, since clicking child 0 needs a page view.
                return pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0;
            }
        });
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("title").length() > 0);
        // The link must start with the server base URL with "/api" replaced by "/files/".
        assertTrue(web.getStringExtra("link").startsWith(server.baseUrl().replace("/api", "/files/")));
    }

    @Test
    public void theModulesOpenTheirScreensAndTheEventTileShowsItsBadge() {
        signIn("climber");
        TabActivity tabs = start(TabActivity.class, null);
        GridView grid = (GridView) tabs.findViewById(R.id.gridView);
        // Only the first tile, which opens the event list, shows its jp view; the second keeps it
        // gone.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.jp).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.jp).getVisibility());
        // Grid positions 0 to 3 open these screens in order; getNextStartedActivity takes each
        // intent off the queue, so every pass sees only its own click.
        Class<?>[] screens = {EventListActivity.class, SiteActivity.class, SomePeopleActivity.class, CircleActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent next = shadowOf(tabs).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void pendingFriendRequestsLightTheContactsDot() {
        // signIn returns the signed-in user, who becomes the receiver of a friend request from the
        // stranger.
        request(user("stranger"), signIn("rower"));
        final TabActivity tabs = start(TabActivity.class, null);
        waitFor(new Condition() {
            public boolean holds() {
                // The count is saved as a string preference, so one pending request shows up as
                // "1".
                return "1".equals(dataManager.getPreference("contactCount"));
            }
        });
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.contactDash).getVisibility());
    }

    @Test
    public void theDistrictsAreSavedIncludingOneWithoutSubDistricts() throws Exception {
        signIn("skater");
        start(TabActivity.class, null);
        final Dao<DistrictBean, Integer> districts =
                new DistrictDao(context).getDatabaseHelper().getDao(DistrictBean.class);
        waitFor(new Condition() {
            public boolean holds() {
                try {
                    // Any exception from the query, such as a table that does not exist yet,
                    // counts as not ready and the wait goes on.
                    return districts.queryForId(310151) != null && districts.queryForId(310115125) != null;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        List<DistrictBean> pudong = districts.queryForEq("subCode", "310115");
        // Exactly three stored districts must have subCode 310115.
        assertEquals(3, pudong.size());
    }

    @Test
    public void theMyPageShowsTheUserAndItsRowsOpenTheirScreens() {
        signIn("hiker");
        TabActivity tabs = start(TabActivity.class, null);
        tabs.findViewById(R.id.myLayout).performClick();
        final View page = shown(tabs).getView();
        waitFor(new Condition() {
            public boolean holds() {
                return describe(page).contains("hiker");
            }
        });
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.myDash).getVisibility());
        ListView rows = (ListView) shown(tabs).getView().findViewById(R.id.listView);
        Class<?>[] screens = {MySettingActivity.class, MyEventActivity.class, MySiteActivity.class, MyCircleActivity.class};
        // Rows start after the list's header views, so screen i sits at position first + i.
        int first = rows.getHeaderViewsCount();
        for (int i = 0; i < screens.length; i++) {
            rows.performItemClick(null, first + i, first + i);
            Intent next = shadowOf(tabs).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theMyPageShowsTheEditedNameOnReturnFromTheSettings() {
        signIn("walker");
        TabActivity tabs = start(TabActivity.class, null);
        tabs.findViewById(R.id.myLayout).performClick();
        final View page = shown(tabs).getView();
        ((ListView) page.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        MySettingActivity settings = follow(tabs, MySettingActivity.class);
        final ListView rows = (ListView) settings.findViewById(R.id.listView);
        waitFor(() -> describe(rows).contains("walker"));
        // Settings row 1 opens the editor with the current name.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        final EditTextActivity edit = follow(settings, EditTextActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("runner");
        edit.findViewById(R.id.titleComplete).performClick();
        // The editor finishes only after saving, so its result is passed back only once it is
        // finishing.
        waitFor(edit::isFinishing);
        returnResult(edit, settings);
        settings.findViewById(R.id.titleBack).performClick();
        // Back on the settings finishes it, and handing its result to the tabs should make the
        // page reload and show the new name.
        returnResult(settings, tabs);
        assertTrue(describe(page).contains("runner"));
    }

    @Test
    public void loggingOutInTheSettingsShowsTheSignInAgain() {
        signIn("archer");
        TabActivity tabs = start(TabActivity.class, null);
        tabs.findViewById(R.id.myLayout).performClick();
        ((ListView) shown(tabs).getView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        MySettingActivity settings = follow(tabs, MySettingActivity.class);
        settings.findViewById(R.id.quitLogin).performClick();
        confirm();
        assertTrue(settings.isFinishing());
        // The settings finish with result code 24, which reaches the tabs through returnResult
        // below.
        assertEquals(24, shadowOf(settings).getResultCode());
        returnResult(settings, tabs);
        assertEquals("false", dataManager.getPreference("isLogin"));
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen must start with FLAG_ACTIVITY_CLEAR_TASK set, so it opens on a new
        // task.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void leavingTheTabsClosesTheChainOfScreens() {
        signIn("diver");
        TabActivity tabs = start(TabActivity.class, null);
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
        // Back on the tabs finishes them with the same result code 24 that logging out uses.
        assertEquals(24, shadowOf(tabs).getResultCode());
    }
}
