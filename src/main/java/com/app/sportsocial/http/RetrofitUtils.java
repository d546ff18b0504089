/*
 * Builds one RestAdapter on the first call and reuses it for all services. The endpoint from that
 * first call's DataManager stays fixed for the rest of the process. The adapter decodes bodies
 * with JsonConverter and sends requests through the shared OkHttpClient.
 */
package com.app.sportsocial.http;

import android.content.Context;

import com.app.sportsocial.common.DataManager;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RetrofitUtils {
	private static volatile RestAdapter restAdapter;

	public static <T> T createApi(final Context context, final Class<T> service, final DataManager dataManager) {
		if (restAdapter == null) {
			synchronized (RetrofitUtils.class) {
				if (restAdapter == null) {
					RestAdapter.Builder builder = new RestAdapter.Builder();
					builder.setEndpoint(dataManager.getServerUrl());
					//设置自定义Converter
					builder.setConverter(new JsonConverter());
					//设置自定义Client
					builder.setClient(new OkClient(OkHttpUtils.getClient(context)));
					restAdapter = builder.build();
				}
			}
		}
		// Each call creates a fresh service proxy from the shared adapter.
		return restAdapter.create(service);
	}
}
