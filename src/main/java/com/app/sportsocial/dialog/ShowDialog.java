package com.app.sportsocial.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.WindowManager;

import com.app.sportsocial.listener.ShowDialogListener;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * Shortcuts that build, size and show the standard dialogs, reporting choices through
 * ShowDialogListener.
 */
public class ShowDialog {
	
	//确认Dialog
	public static void showConfirmDialog(Activity context, ShowDialogListener listener,String text) {
		SelectDialog$Builder builder = new SelectDialog$Builder(context);
		builder.setTitle(text);
		builder.setPositiveButton(R.string.confirm, new ShowDialog$1(listener));
		SelectDialog sDialog = builder.create();
		sDialog.setCanceledOnTouchOutside(false);
		setDialogWidth(context, sDialog);
		// Showing a window for a finishing activity can throw BadTokenException, so the dialog is
		// skipped then. The other methods have no such check.
		if (!context.isFinishing()) {
			sDialog.show();
		}
	}
	
	
	//显示确定取消Dialog
	public static void showConfirmCancelDialogRes(Activity context,final ShowDialogListener listener,int message) {

		SelectDialog$Builder builder = new SelectDialog$Builder(context);
		builder.setTitle(message);
		
		// Confirm is reported through showMessage and cancel through showToast.
		builder.setPositiveButton(R.string.confirm, new ShowDialog$2(listener));
		builder.setNegativeButton(R.string.cancel, new ShowDialog$3(listener));
		SelectDialog sDialog = builder.create();
		sDialog.setCanceledOnTouchOutside(false);
		setDialogWidth(context, sDialog);
		sDialog.show();
	}
	
	
	//显示确定取消按钮Dialog
	public static void showConfirmCancelDialog(Activity context, ShowDialogListener listener, String message) {
		SelectDialog$Builder builder = new SelectDialog$Builder(context);
		builder.setTitle(message);
	
		builder.setPositiveButton(R.string.confirm, new ShowDialog$4(listener));
		builder.setNegativeButton(R.string.cancel, new ShowDialog$5(listener));
		SelectDialog confirmDialog = builder.create();
		confirmDialog.setCanceledOnTouchOutside(false);
		setDialogWidth(context, confirmDialog);
		confirmDialog.show();
	}
	
	//数据显示
	public  static  void  showMoreListDialog(Activity context,ArrayList<String> values,ShowDialogListener listener){
		MoreListDialog$Builder builder = new MoreListDialog$Builder(context);
		builder.setCancelButton(R.string.cancel, new ShowDialog$6());
		// create() must come before setItems, because setItems feeds the adapter built in create.
		MoreListDialog dialog = builder.create();
		builder.setItems(values);
		builder.setListener(listener);
		dialog.setCanceledOnTouchOutside(true);
		setBottomDialogWidth(context,dialog);
		dialog.show();
		
		
	}

	
	/**
	 * Must run after create(), since it changes the attributes of the dialog window.
	 */
	public static void setDialogWidth(Activity mActivity, Dialog dialog) {
		Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
		// Integer math, so 80% is rounded down, e.g. 1080 * 4 / 5 = 864 px.
		p.width = d.getWidth() * 4 / 5; // 宽度设置为屏幕的0.8
		dialog.getWindow().setAttributes(p); // 设置生效

	}
	
	public    static    void   setBottomDialogWidth(Activity mActivity,Dialog dialog)
	{
		Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
		// E.g. 1080 * 7 / 8 = 945 px.
		p.width = d.getWidth() * 7 / 8; // 宽度设置为屏幕的0.875
		p.gravity = 81; // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
		dialog.getWindow().setAttributes(p); // 设置生效
	}
}
