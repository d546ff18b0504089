/*
 * Binds the detail activity's list view and its two text-view buttons by resource ID through
 * ButterKnife's Finder, and sets the same three fields back to null on reset.
 */
package com.app.sportsocial.ui.event;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class EnterpriseEventActivitiesDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity> {
    public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity target, Object source) {
        // findRequiredView fails with the given description if the ID is not found in source, so
        // the layout must contain all three views.
        target.listView = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.attendApplyView = (TextView) finder.findRequiredView(source, R.id.attendApply, "field 'attendApply'");
        target.joinCommentView = (TextView) finder.findRequiredView(source, R.id.joinComment, "field 'joinComment'");
    }

    public void reset(com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity target) {
        target.listView = null;
        target.attendApplyView = null;
        target.joinCommentView = null;
    }
}
