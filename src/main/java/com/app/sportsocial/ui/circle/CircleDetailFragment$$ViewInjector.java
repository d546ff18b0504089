package com.app.sportsocial.ui.circle;

import com.cloudrui.sportsocial.R;

public class CircleDetailFragment$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final com.app.sportsocial.ui.circle.CircleDetailFragment target, Object source)
    {
        // The fragment layout must contain R.id.listView.
        target.listView = (com.app.sportsocial.listview.HidenRefreshListView)finder.a(source, R.id.listView, "field 'listView'");
    }

    public static void reset(com.app.sportsocial.ui.circle.CircleDetailFragment target)
    {
        // Called from onDestroyView. The cached rootView still holds the list.
        target.listView = null;
    }
}
