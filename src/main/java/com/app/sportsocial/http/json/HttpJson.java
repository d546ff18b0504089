/*
 * Posts a JSON array as a UTF-8 body to the path given, appended with "/" to the server URL held
 * by DataManager, and sends the stored "token" preference in a header. On HTTP 200 it returns the
 * response body as text. Any other status and any exception both return the marker "Time_Out", so
 * callers cannot tell a network failure from a server error. A new client is built for each call
 * and shut down in the finally block.
 */
package com.app.sportsocial.http.json;

import android.util.Log;

import com.app.sportsocial.common.DataManager;

import java.io.EOFException;
import java.net.BindException;
import java.net.ConnectException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class HttpJson {

	public static String postJson(String url, JSONArray jsonArray, DataManager dataManager) {
		String result = null;
		DefaultHttpClient httpClient = null;

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();

			HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");

			// Thirty-second limits apply separately to connecting, to waiting between bytes of the
			// reply, and to getting a connection from the client's pool.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			ConnManagerParams.setTimeout(httpParameters, 30000L);

			httpClient = new DefaultHttpClient(httpParameters);

			HttpPost httpPost = new HttpPost(dataManager.getServerUrl() + "/" + url);
			Log.i("HttpJson", "DEFAULT_IP=" + dataManager.getServerUrl() + url);

			httpPost.setHeader("Content-Type", "application/json; charset=utf-8");
			// The token comes from stored preferences, so it must be saved before the first
			// request that needs it.
			httpPost.setHeader("HEADER_SECURITY_TOKEN", dataManager.getPreference("token"));

			httpPost.setEntity(new StringEntity(jsonArray.toString(), "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			Log.i("HttpJson", "" + response.getStatusLine().getStatusCode());

			// Only an exact 200 yields the body; for example 201, 204 or 500 all become
			// "Time_Out".
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				result = "Time_Out";
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			result = "Time_Out";
		} catch (EOFException e) {
			e.printStackTrace();
			result = "Time_Out";
		} catch (BindException e) {
			e.printStackTrace();
			result = "Time_Out";
		} catch (Exception e) {
			e.printStackTrace();
			result = "Time_Out";
		} finally {
			// httpClient is still null if building the parameters threw, so the guard avoids a
			// NullPointerException here. Shutting down releases the per-call connection manager on
			// both the success path and the failure path.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

}
