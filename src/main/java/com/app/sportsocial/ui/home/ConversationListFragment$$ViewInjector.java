/*
 * Binds three views of the conversation list fragment, the filter EditText, the error FrameLayout
 * and the RefreshListView, by looking each up by id in the given source. Reset sets the same three
 * fields back to null.
 */
package com.app.sportsocial.ui.home;

import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class ConversationListFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.home.ConversationListFragment> {
    public void inject(ButterKnife.Finder finder, final com.app.sportsocial.ui.home.ConversationListFragment target, Object source) {
        // findRequiredView throws, naming the quoted field, when the id is absent from the
        // inflated layout.
        target.filterEdit = (EditText) finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
        target.flErrorItem = (FrameLayout) finder.findRequiredView(source, R.id.fl_error_item, "field 'flErrorItem'");
        target.sortListView = (RefreshListView) finder.findRequiredView(source, R.id.sortListView, "field 'sortListView'");
    }

    public void reset(com.app.sportsocial.ui.home.ConversationListFragment target) {
        target.filterEdit = null;
        target.flErrorItem = null;
        target.sortListView = null;
    }
}
