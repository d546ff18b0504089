package com.app.sportsocial.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.app.sportsocial.adapter.dialog.MoreListAdapter;
import com.app.sportsocial.listener.ShowDialogListener;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class MoreListDialog$Builder {

	public MoreListDialog$Builder(Context context) {
	
		this.context = context;
	}

	public void setListener(ShowDialogListener listener) {
	
		itemListener = listener;
	}

	public MoreListDialog$Builder setCancelButton(int cancelText,
			DialogInterface.OnClickListener listener) {
		
		// getText returns a CharSequence, so this cast needs an unstyled string resource.
		this.cancelText = (String) context.getText(cancelText);
		cancelListener = listener;
		return this;
	}

	/**
	 * create() starts with an empty list and builds the adapter, so it must run before setItems.
	 */
	public MoreListDialog create() {
	
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MoreListDialog dialog = new MoreListDialog(
				context, R.style.ActionSheetDialogStyle);
		View layout = inflater.inflate(R.layout.dialog_layout_more_list, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				-1, -2));
		if (cancelText != null) {
			cancelButton = (Button) layout
					.findViewById(R.id.cancelButton);
			cancelButton.setText(cancelText);
			if (cancelListener != null)
				layout.findViewById(R.id.cancelButton).setOnClickListener(
						new MoreListDialog$Builder$1(this, dialog));
		} else {
			// 8 is View.GONE.
			layout.findViewById(R.id.cancelButton).setVisibility(8);
		}
		items = new ArrayList<String>();
		ListView listview = (ListView) layout
				.findViewById(R.id.listView);
		adapter = new MoreListAdapter(context, items);
		listview.setAdapter(adapter);
		// Items and item listener are read at click time, so setItems and setListener may follow
		// create.
		listview.setOnItemClickListener(new MoreListDialog$Builder$2(this, dialog));
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Must follow create(), because the adapter is null before it. Replaces both the list read on
	 * click and the adapter rows.
	 */
	public void setItems(ArrayList<String> items) {
		
		this.items = items;
		adapter.setItems(items);
	}

	private Button cancelButton;
	private String cancelText;
	private Context context;
	DialogInterface.OnClickListener cancelListener;
	private MoreListAdapter adapter;
	ArrayList<String> items;
	ShowDialogListener itemListener;
}
