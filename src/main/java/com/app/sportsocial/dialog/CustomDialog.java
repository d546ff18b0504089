/*
 * Builds a message dialog from values gathered in CustomDialog.Builder. create inflates the
 * layout, writes the title, shows each button that has text and hides the rest, then returns a
 * dialog that ignores touches outside it. Button clicks go through PositiveClick and
 * NegativeClick, which hold the builder and the dialog and pass the dialog, with the matching
 * DialogInterface button constant, to the builder's listener.
 */
package com.app.sportsocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

/**
 * Plain themed dialog; its content and buttons are set up by CustomDialog.Builder.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String positiveText,
				android.content.DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			positiveListener = listener;
			return this;
		}

		/**
		 * Reads the builder fields once, so setters must run before create; only the listeners are
		 * read again later, at click time.
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog = new CustomDialog(context,
					R.style.Dialog);
			dialog.setCanceledOnTouchOutside(false);
			// Inflated without a parent, so the size comes from the params given next rather than
			// from the layout's root.
			View layout = inflater.inflate(R.layout.custom_dialog_layout, null);
			// Full width, with the height fitting the content.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.title))
					.setText(title);
			// A null text hides the button whether or not a listener was set.
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// With text but no listener the button still shows, but no click handler is
				// attached.
				if (positiveListener != null)
					layout.findViewById(R.id.positiveButton).setOnClickListener(
							new PositiveClick(this, dialog));
			} else {
				// GONE, so the hidden button takes no space.
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null)
					layout.findViewById(R.id.negativeButton).setOnClickListener(
							new NegativeClick(this, dialog));
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}
			// A message wins over a custom view; the content container is cleared and refilled
			// only when message is null and contentView is set.
			if (message != null)
				((TextView) layout.findViewById(R.id.message))
						.setText(message);
			else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}

		//--------------------------------初始化变量
		private Context context;
		/**
		 * Read by the click handlers through their builder reference when a button is pressed.
		 */
		android.content.DialogInterface.OnClickListener positiveListener;
		android.content.DialogInterface.OnClickListener negativeListener;
		private String message;
		private String negativeText;
		private String positiveText;
		private String title;
		private View contentView;

		/**
		 * Static, so it reaches the builder and dialog only through these fields.
		 */
		static class PositiveClick implements android.view.View.OnClickListener {

			final Builder builder;
			final CustomDialog dialog;

			PositiveClick(Builder builder, CustomDialog dialog)
			{
				this.builder = builder;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v)
			{
				// The dialog is not dismissed here, so the listener
				// must do it.
				builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}

		static class NegativeClick implements android.view.View.OnClickListener {

			final Builder builder;
			final CustomDialog dialog;

			NegativeClick(Builder builder, CustomDialog dialog)
			{
				this.builder = builder;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v)
			{
				// Dismissing is left to the listener.
				builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		}
	}
}
