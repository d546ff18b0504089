package com.app.sportsocial.dialog;

import android.view.View;
import android.widget.AdapterView;

class MoreListDialog$Builder$2
    implements android.widget.AdapterView.OnItemClickListener {

    final MoreListDialog$Builder builder;
    final MoreListDialog dialog;

    MoreListDialog$Builder$2(MoreListDialog$Builder morelistdialog_Builder, MoreListDialog morelistdialog)
    {
        this.builder = morelistdialog_Builder;
        this.dialog = morelistdialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Dismisses first, then passes the tapped string, the dialog and its position to the item
        // listener. builder.items must match the adapter rows.
        dialog.dismiss();
        builder.itemListener.onDialogShow(builder.items.get(position), dialog, position);
    }
}
