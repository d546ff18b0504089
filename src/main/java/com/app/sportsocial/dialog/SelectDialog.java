/*
 * Builds a prompt dialog with message text and up to two buttons from values kept in
 * SelectDialog.Builder. Setters that take a resource id resolve their text when called. create
 * then inflates the layout, shows each button that has text, hides absent ones together with the
 * line view, and puts the title into the message view. PositiveClick and NegativeClick pass the
 * dialog and the matching button constant to the builder's listeners and leave dismissing to them.
 */
package com.app.sportsocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

/**
 * Two-button prompt dialog; its layout is assembled by SelectDialog.Builder.
 */
public class SelectDialog extends Dialog{

	public SelectDialog(Context context, int theme) {
		super(context, theme);

	}

	public static class Builder {

		public Builder(Context context) {
			
			this.context = context;
		}

		public Builder setTitle(String title) {
			
			this.title = title;
			return this;
		}

		/**
		 * Resolves the resource through the context now; whichever setTitle runs last decides the
		 * text.
		 */
		public Builder setTitle(int title) {
			
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			
			this.positiveText = (String) context.getText(positiveText);
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeText,
				DialogInterface.OnClickListener listener) {
			
			this.negativeText = (String) context.getText(negativeText);
			negativeListener = listener;
			return this;
		}

		/**
		 * Reads the builder fields once, so setters called after create don't change the shown
		 * dialog, except that swapped listeners take effect because the handlers read them at
		 * press time.
		 */
		public SelectDialog create() {
		
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final SelectDialog dialog = new SelectDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_layout_select, null);
			// Looked up before the button checks because either missing button hides it.
			TextView line = (TextView) layout.findViewById(R.id.line);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// A button with text but no listener is shown without any click handler.
				if (positiveListener != null)
					layout.findViewById(R.id.positiveButton).setOnClickListener(
							new PositiveClick(this, dialog));
			} else {
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null)
					layout.findViewById(R.id.negativeButton).setOnClickListener(
							new NegativeClick(this, dialog));
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
			// The title goes into the message view; with a null title that view keeps the layout's
			// own text.
			if (title != null) {
				messageView = (TextView) layout
						.findViewById(R.id.message);
				messageView.setText(title);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		private String title;
		private Context context;
		private String positiveText;
		private String negativeText;
		private TextView messageView;
		/**
		 * Read by the click handlers at press time through their builder reference.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		static class PositiveClick implements android.view.View.OnClickListener {

			final Builder builder;
			final SelectDialog dialog;

			PositiveClick(Builder builder, SelectDialog dialog)
			{
				this.builder = builder;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v)
			{
				// Dismissing the dialog is left to the listener.
				builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}

		static class NegativeClick implements android.view.View.OnClickListener {

			final Builder builder;
			final SelectDialog dialog;

			NegativeClick(Builder builder, SelectDialog dialog)
			{
				this.builder = builder;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v)
			{
				// The listener must dismiss the dialog itself.
				builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		}
	}
}
