/*
 * Starts the activity the manifest marks as launcher and checks its five-page guide: a tap on the
 * first page starts nothing, and a tap on the last page opens the sign-in choice with its register
 * and log-in views.
 */
package com.app.sportsocial.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.app.sportsocial.AppTestCase;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BootActivityTest extends AppTestCase {

    @Test
    public void launcherShowsFiveGuidePagesAndTheLastOneLeadsToTheSignInChoice() throws Exception {
        // The launcher class comes from the package's launch intent, so the test follows whatever
        // activity the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity boot = start(launcher, launch);
        ViewPager pager = (ViewPager) boot.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());

        pager.getChildAt(0).performClick();
        assertNull("a tap on the first page does nothing", shadowOf(boot).getNextStartedActivity());

        // Jumps to the last page without animation; clicking child 0 afterwards is expected to
        // open LoginMainActivity.
        pager.setCurrentItem(4, false);
        pager.getChildAt(0).performClick();
        LoginMainActivity main = follow(boot, LoginMainActivity.class);
        assertNotNull(main.findViewById(R.id.regit));
        assertNotNull(main.findViewById(R.id.login));
    }
}
