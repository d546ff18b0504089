/*
 * Static helpers that build a SelectDialog or MoreListDialog for common prompts, set the window
 * width as a fraction of the display width, and show it. The confirm and confirm-cancel prompts
 * turn clicks into ShowDialogListener calls. Confirm dismisses and calls showMessage with an empty
 * string; cancel dismisses and calls showToast with an empty string. The list dialog sits at the
 * bottom, closes on an outside touch, and reports item taps through MoreListDialog itself.
 */
package com.app.sportsocial.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.app.sportsocial.listener.ShowDialogListener;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class ShowDialog {
	
	//确认Dialog
	public static void showConfirmDialog(Activity context, ShowDialogListener listener,String text) {
		// Only a confirm button is set, so SelectDialog hides the cancel button and the line view.
		SelectDialog.Builder builder = new SelectDialog.Builder(context);
		builder.setTitle(text);
		builder.setPositiveButton(R.string.confirm, new ConfirmClick(listener));
		SelectDialog sDialog = builder.create();
		sDialog.setCanceledOnTouchOutside(false);
		setDialogWidth(context, sDialog);
		// Shown only while the activity isn't finishing; the other helpers show without this
		// check.
		if (!context.isFinishing()) {
			sDialog.show();
		}
	}
	
	
	//显示确定取消Dialog
	public static void showConfirmCancelDialogRes(Activity context,final ShowDialogListener listener,int message) {

		// Same as showConfirmCancelDialog, except that the message comes from a string resource
		// id.
		SelectDialog.Builder builder = new SelectDialog.Builder(context);
		builder.setTitle(message);
		
		builder.setPositiveButton(R.string.confirm, new ConfirmCancelResConfirmClick(listener));
		builder.setNegativeButton(R.string.cancel, new ConfirmCancelResCancelClick(listener));
		SelectDialog sDialog = builder.create();
		sDialog.setCanceledOnTouchOutside(false);
		setDialogWidth(context, sDialog);
		sDialog.show();
	}
	
	
	//显示确定取消按钮Dialog
	public static void showConfirmCancelDialog(Activity context, ShowDialogListener listener, String message) {
		SelectDialog.Builder builder = new SelectDialog.Builder(context);
		builder.setTitle(message);
	
		builder.setPositiveButton(R.string.confirm, new ConfirmCancelConfirmClick(listener));
		builder.setNegativeButton(R.string.cancel, new ConfirmCancelCancelClick(listener));
		SelectDialog confirmDialog = builder.create();
		confirmDialog.setCanceledOnTouchOutside(false);
		setDialogWidth(context, confirmDialog);
		confirmDialog.show();
	}
	
	//数据显示
	public  static  void  showMoreListDialog(Activity context,ArrayList<String> values,ShowDialogListener listener){
		// Order matters: create builds the adapter, so setItems must follow it, and the listener
		// only has to be set before a row is tapped.
		MoreListDialog.Builder builder = new MoreListDialog.Builder(context);
		builder.setCancelButton(R.string.cancel, new MoreListCancelClick());
		MoreListDialog dialog = builder.create();
		builder.setItems(values);
		builder.setListener(listener);
		dialog.setCanceledOnTouchOutside(true);
		setBottomDialogWidth(context,dialog);
		dialog.show();
		
		
	}

	
	public static void setDialogWidth(Activity mActivity, Dialog dialog) {
		Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
		// Multiplying before dividing keeps the fraction: on a 1080-pixel-wide display, 1080 * 4 /
		// 5 gives 864, whereas 4 / 5 alone would be 0 in integer math.
		p.width = d.getWidth() * 4 / 5; // 宽度设置为屏幕的0.8
		dialog.getWindow().setAttributes(p); // 设置生效

	}
	
	public    static    void   setBottomDialogWidth(Activity mActivity,Dialog dialog)
	{
		Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
		// For a 1080-pixel-wide display this gives 1080 * 7 / 8 = 945.
		p.width = d.getWidth() * 7 / 8; // 宽度设置为屏幕的0.875
		p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dialog.getWindow().setAttributes(p); // 设置生效
	}

	static final class ConfirmClick implements android.content.DialogInterface.OnClickListener {

		final ShowDialogListener listener;

		ConfirmClick(ShowDialogListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int i)
		{
			dialog.dismiss();
			// The empty string is always passed; confirm and cancel differ only in which listener
			// method is called.
			listener.showMessage("");
		}
	}

	static final class ConfirmCancelResConfirmClick implements android.content.DialogInterface.OnClickListener {

		final ShowDialogListener listener;

		ConfirmCancelResConfirmClick(ShowDialogListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			listener.showMessage("");
		}
	}

	static final class ConfirmCancelResCancelClick implements android.content.DialogInterface.OnClickListener {

		final ShowDialogListener listener;

		ConfirmCancelResCancelClick(ShowDialogListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			// Cancel is reported through showToast instead of showMessage.
			listener.showToast("");
		}
	}

	static final class ConfirmCancelConfirmClick implements android.content.DialogInterface.OnClickListener {

		final ShowDialogListener listener;

		ConfirmCancelConfirmClick(ShowDialogListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int i)
		{
			dialog.dismiss();
			listener.showMessage("");
		}
	}

	static final class ConfirmCancelCancelClick implements android.content.DialogInterface.OnClickListener {

		final ShowDialogListener listener;

		ConfirmCancelCancelClick(ShowDialogListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			listener.showToast("");
		}
	}

	static final class MoreListCancelClick implements android.content.DialogInterface.OnClickListener {

		MoreListCancelClick()
		{
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// Only dismisses; no listener is told about the cancel.
			dialog.dismiss();
		}
	}
}
