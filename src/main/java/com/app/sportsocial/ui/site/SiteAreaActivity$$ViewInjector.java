package com.app.sportsocial.ui.site;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

/**
 * Site Area Activity view inject
 */

public class SiteAreaActivity$$ViewInjector {
    /**
     * Binds R.id.leftLv to leftList and R.id.rightLv to rightList.
     */
    public static void inject(Finder finder, SiteAreaActivity target, Object source) {

        View leftLv = finder.a(source, R.id.leftLv, "field 'leftLv'");
        target.leftList = (ListView) leftLv;
        View rightLv = finder.a(source, R.id.rightLv, "field 'rightLv'");
        target.rightList = (ListView) rightLv;
    }

    /**
     * Drops both list references.
     */
    public static void reset(SiteAreaActivity target) {

        target.leftList = null;
        target.rightList = null;
    }
}
