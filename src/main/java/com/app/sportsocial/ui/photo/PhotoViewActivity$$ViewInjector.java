/*
 * inject looks up each view in source through the finder and casts it to its field's type.
 * findRequiredView throws when an id is absent, naming the field from the given description. reset
 * nulls both fields so the activity holds no views after teardown.
 */
package com.app.sportsocial.ui.photo;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.HackyViewPager;
import com.cloudrui.sportsocial.R;

/**
 * Binds PhotoViewActivity's @InjectView fields to layout views by id, and reset clears them again.
 */
public class PhotoViewActivity$$ViewInjector implements ButterKnife.Injector<PhotoViewActivity> {
    public void inject(ButterKnife.Finder finder, final PhotoViewActivity target, Object source) {
        target.viewPager = (HackyViewPager) finder.findRequiredView(source, R.id.viewPage, "field 'viewPager'");
        target.pointLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_point, "field 'pointLayout'");
    }

    public void reset(PhotoViewActivity target) {
        target.viewPager = null;
        target.pointLayout = null;
    }
}
