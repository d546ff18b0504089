/*
 * Binds the page fragment's list view to the view with id listView in its inflated layout, and
 * clears it again.
 */
package com.app.sportsocial.ui.circle;

import com.cloudrui.sportsocial.R;

public class CircleDetailFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.circle.CircleDetailFragment>
{
    /**
     * findRequiredView fails with the quoted description if the layout lacks the id. onCreateView
     * calls inject each time it returns the view.
     */
    public void inject(butterknife.ButterKnife.Finder finder, final com.app.sportsocial.ui.circle.CircleDetailFragment target, Object source)
    {
        target.listView = (com.app.sportsocial.listview.HidenRefreshListView)finder.findRequiredView(source, R.id.listView, "field 'listView'");
    }

    public void reset(com.app.sportsocial.ui.circle.CircleDetailFragment target)
    {
        // Called from the fragment's onDestroyView, so listView is null between view destruction
        // and the next onCreateView.
        target.listView = null;
    }
}
