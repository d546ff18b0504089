/*
 * Lazily creates one shared OkHttpClient with 20-second connect and read timeouts. Double-checked
 * locking on a volatile field makes concurrent first calls build a single client. The Context
 * argument is not used.
 */
package com.app.sportsocial.http;

import android.content.Context;

import com.app.sportsocial.common.Const;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class OkHttpUtils implements Const{

	private static volatile OkHttpClient client;

	public static OkHttpClient getClient(final Context context){
		if(client == null){
			synchronized (OkHttpUtils.class) {
				if(client == null){
					OkHttpClient newClient = new OkHttpClient();
					newClient.setConnectTimeout(20000, TimeUnit.MILLISECONDS);
					newClient.setReadTimeout(20000, TimeUnit.MILLISECONDS);
					client = newClient;
				}
			}
		}
		return client;
	}
}
