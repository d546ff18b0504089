/*
 * Binds and releases the circle list view of a CircleListActivity: inject looks up the required
 * RefreshListView by id in the given source and casts it, and reset sets the field back to null.
 */
package com.app.sportsocial.ui.circle;

import butterknife.ButterKnife.Finder;

import com.cloudrui.sportsocial.R;

public class CircleListActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.circle.CircleListActivity>
{
    public void inject(Finder finder, final com.app.sportsocial.ui.circle.CircleListActivity target, Object source)
    {
        target.listView = ((com.app.sportsocial.listview.RefreshListView) finder.findRequiredView(
                source, R.id.listView, "field 'listView'"));
    }

    public void reset(com.app.sportsocial.ui.circle.CircleListActivity target)
    {
        target.listView = null;
    }
}
