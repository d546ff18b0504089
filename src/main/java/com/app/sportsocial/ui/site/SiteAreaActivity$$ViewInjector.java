/*
 * Binds SiteAreaActivity's two lists by resource id, leftLv into leftList and rightLv into
 * rightList, and sets both fields back to null on reset.
 */
package com.app.sportsocial.ui.site;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

/**
 * Site Area Activity view inject
 */

public class SiteAreaActivity$$ViewInjector implements butterknife.ButterKnife.Injector<SiteAreaActivity> {
    public void inject(Finder finder, SiteAreaActivity target, Object source) {

        View leftLv = finder.findRequiredView(source, R.id.leftLv, "field 'leftLv'");
        target.leftList = (ListView) leftLv;
        View rightLv = finder.findRequiredView(source, R.id.rightLv, "field 'rightLv'");
        target.rightList = (ListView) rightLv;
    }

    public void reset(SiteAreaActivity target) {

        target.leftList = null;
        target.rightList = null;
    }
}
