/*
 * Builds a bottom-sheet list dialog. create inflates the layout, sets up or hides the cancel
 * button, and attaches a MoreListAdapter over a new empty list. Items and the item listener are
 * supplied afterwards through setItems and setListener. A tapped row dismisses the dialog, then
 * reports the row's text, the dialog and the position to the ShowDialogListener.
 */
package com.app.sportsocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.app.sportsocial.adapter.dialog.MoreListAdapter;
import com.app.sportsocial.listener.ShowDialogListener;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * Bottom list dialog whose layout is built by MoreListDialog.Builder.
 */
public class MoreListDialog extends Dialog{

	public MoreListDialog(Context context, int theme) {
		super(context, theme);

	}

	public static class Builder {

		public Builder(Context context) {
		
			this.context = context;
		}

		public void setListener(ShowDialogListener listener) {
		
			itemListener = listener;
		}

		public Builder setCancelButton(int cancelText,
				DialogInterface.OnClickListener listener) {
			
			// Resolves the string resource at once, so the text is fixed before create.
			this.cancelText = (String) context.getText(cancelText);
			cancelListener = listener;
			return this;
		}

		public MoreListDialog create() {
		
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final MoreListDialog dialog = new MoreListDialog(
					context, R.style.ActionSheetDialogStyle);
			View layout = inflater.inflate(R.layout.dialog_layout_more_list, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (cancelText != null) {
				cancelButton = (Button) layout
						.findViewById(R.id.cancelButton);
				cancelButton.setText(cancelText);
				if (cancelListener != null)
					layout.findViewById(R.id.cancelButton).setOnClickListener(
							new CancelClick(this, dialog));
			} else {
				layout.findViewById(R.id.cancelButton).setVisibility(View.GONE);
			}
			// Each create starts a fresh empty list and adapter, so setItems must be called after
			// create; before it, the adapter is null.
			items = new ArrayList<String>();
			ListView listview = (ListView) layout
					.findViewById(R.id.listView);
			adapter = new MoreListAdapter(context, items);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new ItemClick(this, dialog));
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * The builder and the adapter get the same list, which keeps the positions the adapter
		 * shows in step with the lookup in ItemClick.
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

		static class CancelClick implements android.view.View.OnClickListener {

			final Builder builder;
			final MoreListDialog dialog;

			CancelClick(Builder builder, MoreListDialog dialog)
			{
				this.builder = builder;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v)
			{
				// The cancel listener is responsible for dismissing.
				builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		}

		static class ItemClick
			implements android.widget.AdapterView.OnItemClickListener {

			final Builder builder;
			final MoreListDialog dialog;

			ItemClick(Builder builder, MoreListDialog dialog)
			{
				this.builder = builder;
				this.dialog = dialog;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The dialog is dismissed before the listener runs, so the listener receives an
				// already dismissed dialog.
				dialog.dismiss();
				// itemListener and items are read at tap time, so setListener only has to happen
				// before the first tap.
				builder.itemListener.onDialogShow(builder.items.get(position), dialog, position);
			}
		}
	}
}
