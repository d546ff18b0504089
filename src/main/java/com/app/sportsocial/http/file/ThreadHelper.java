/*
 * Runs listener.runInBackground on a new thread, then passes its Bundle to listener.onResult on
 * the Handler's thread. A null Bundle arrives as an empty one.
 */
package com.app.sportsocial.http.file;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ThreadHelper {
	public ThreadHelper(ThreadHelperListener threadHelperListener) {
		this.listener = threadHelperListener;
	}

	ThreadHelperListener listener;
	

	public void start2() {
		
		new Thread(runnable).start();
		
	}

	private Runnable runnable = new Runnable() {
		public void run() {
			Bundle bundle = listener.runInBackground();
			Message msg = new Message();
			Bundle bundle2 = new Bundle();
			if(bundle!=null){
				bundle2.putAll(bundle);	
			}
			msg.setData(bundle2);
			handler.sendMessage(msg);
		}
	};
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object. A thread
	 * without a Looper throws here.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listener.onResult(msg.getData());
		};
	};

}
