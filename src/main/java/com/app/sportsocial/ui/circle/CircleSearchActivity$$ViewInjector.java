/*
 * Binds the search field, select label and result list of a CircleSearchActivity. findRequiredView
 * looks each one up by id in the source, and the result is cast to the field's type.
 */
package com.app.sportsocial.ui.circle;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.app.sportsocial.listview.RefreshListView;
import com.cloudrui.sportsocial.R;

public class CircleSearchActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.circle.CircleSearchActivity>
{
    public void inject(Finder finder, final com.app.sportsocial.ui.circle.CircleSearchActivity target, Object source)
    {
        target.searchEdit = ((EditText) finder.findRequiredView(source, R.id.editText, "field 'editText'"));
        target.selectText = ((TextView) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'"));
        target.listView = ((RefreshListView) finder.findRequiredView(source, R.id.listView, "field 'listView'"));
    }

    /**
     * Sets all three view fields back to null. They stay null until inject runs again.
     */
    public void reset(com.app.sportsocial.ui.circle.CircleSearchActivity target)
    {
        target.searchEdit = null;
        target.selectText = null;
        target.listView = null;
    }
}
