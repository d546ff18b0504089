/*
 * Sends a text plus a trailing manifest as SMS to a contact's number and reports back through
 * MsgListener. onConfirm runs right after the messages are handed to SmsManager, and onDismiss
 * runs later if the sent broadcast carries a non-OK result.
 */
package com.app.sportsocial.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.app.sportsocial.listener.MsgListener;
import com.app.sportsocial.model.contact.ContactBean;

public class MsgUtil {
	public static void sendSms(final Activity activity, final String text,
			final String manifest, final ContactBean contactBean,
			final MsgListener listener) {
		// 获取短信管理器
		SmsManager smsManager = SmsManager.getDefault();
		// 拆分短信内容（手机短信长度限制）
		try {
			// The same PendingIntent is used for every message of this send.
			PendingIntent pi = PendingIntent.getBroadcast(activity, 0, new Intent("SENT_SMS_ACTION"), 0);
			// 注册短信发送状态的广播接收者
			activity.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// One answer per send: later sends register their own receiver.
					activity.unregisterReceiver(this);
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						break;
					default:
						listener.onDismiss();
						break;
					}
				}
			}, new IntentFilter("SENT_SMS_ACTION"));

			String des = text + manifest;
			// For example, a 50-char text and a 30-char manifest make 80 > 70, so they go out as
			// two messages, text first and then manifest.
			if (des.length() <= 70) {
				// 短短信, 直接发送
				smsManager.sendTextMessage(contactBean.getContactPhoneNumber(),
						null, des, pi, null);
			} else {
				// 长短信
				smsManager.sendTextMessage(contactBean.getContactPhoneNumber(),
						null, text, pi, null);
				smsManager.sendTextMessage(contactBean.getContactPhoneNumber(),
						null, manifest, pi, null);
			}
			// This runs whatever the send result turns out to be; if anything above throws, the
			// trace is printed and onConfirm is skipped.
			listener.onConfirm();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
