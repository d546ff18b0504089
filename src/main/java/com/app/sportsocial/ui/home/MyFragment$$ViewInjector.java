/*
 * Binds the fragment's ListView by id from the given source on inject, and sets it back to null on
 * reset so the fragment holds no view afterwards.
 */
package com.app.sportsocial.ui.home;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class MyFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.home.MyFragment> {
    public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.home.MyFragment target, Object source) {
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    }

    public void reset(com.app.sportsocial.ui.home.MyFragment target) {
        target.listView = null;
    }
}
