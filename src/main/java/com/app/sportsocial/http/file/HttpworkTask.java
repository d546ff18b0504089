/*
 * Sends one multipart POST to the server base URL joined with a path. The request carries a token
 * header, text fields and file fields, and the response body comes back as a string. Log files are
 * sent unchanged. Other files are decoded, scaled to the screen width and re-saved as new JPEGs
 * before they are attached. A non-200 status returns an empty string and an exception returns its
 * message, so callers tell these apart from JSON only by their shape. Each call builds its own
 * client and connection manager and shuts the manager down before returning.
 */
package com.app.sportsocial.http.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.util.BitmapUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpworkTask implements Const {
	private static HttpClient httpClient;


	/**
	 * 带图片上传
	 * @param context
	 * @param url
	 * @param params
	 * @param fileParams
	 * @param manager
	 * @return
	 */
	public static String requestMultipart(Context context,String url, Map<String, Object> params,Map<String, ArrayList<File>> fileParams,DataManager manager) {
		StringBuilder response = new StringBuilder();
		BufferedReader br = null;
		HttpEntity entity = null;
		InputStream is = null;

		BasicHttpParams HttpcParams = new BasicHttpParams();
		// The connection has 10 seconds to open, and each read then waits up to 20 seconds.
		HttpConnectionParams.setConnectionTimeout(HttpcParams, 10000);
		HttpConnectionParams.setSoTimeout(HttpcParams, 20000);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		
		// No slashes are trimmed. A base of "B" and a url of "u/p" give "B/u/p", while a base
		// ending in "/" gives "B//u/p".
		String query = manager.getServerUrl() + "/" + url;
		ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(
				HttpcParams, schemeRegistry);
		// The client is rebuilt on every call and stored in the static field.
		httpClient = new DefaultHttpClient(connManager, HttpcParams);

		File file = null;
		Bitmap bmp = null;
		HttpPost httpPost = new HttpPost(query);
		httpPost.setHeader("HEADER_SECURITY_TOKEN", manager.getPreference("token"));
		MultipartEntity mpEntity = new MultipartEntity();
		try {
			if (params != null && !params.isEmpty()) {
				Iterator it = params.entrySet().iterator();
				StringBody stringbody = null;
				while (it.hasNext()) {
					Entry entry = (Entry) it.next();
					// Each value is sent as UTF-8 text via toString(). A null value throws here,
					// and the whole call returns that exception's message.
					stringbody = new StringBody(entry.getValue().toString(),
							Charset.forName("UTF-8"));
					mpEntity.addPart((String) entry.getKey(), stringbody);
				}
			}

			
			if(fileParams != null && !fileParams.isEmpty()){
				Iterator iterator = fileParams.entrySet().iterator();
				while(iterator.hasNext()){
					Entry fileentry =(Entry) iterator.next();
					// A null or empty list is logged and skipped; later file fields are still
					// added. The request is still sent.
					if(fileentry.getValue()!=null  &&  ((ArrayList)fileentry.getValue()).size()!=0){
						for(int i=0;i<((ArrayList)fileentry.getValue()).size();i++){
							Log.i("HttpworkTask", "upload File is exists and filepath is-->"+""+fileentry.getKey()+"  "+((File)((ArrayList)fileentry.getValue()).get(i)).getPath());
							file = new File(((File)((ArrayList)fileentry.getValue()).get(i)).getPath());
							// Any path containing "log.txt" is attached as-is. All other paths go
							// through image re-encoding.
							if(((File)((ArrayList)fileentry.getValue()).get(i)).getPath().indexOf("log.txt")!=-1){//判断是不是log.txt 日志文件
								
								mpEntity.addPart((String) fileentry.getKey(), new FileBody(file));
								
							}else{
								bmp=null;
								// A non-log file that does not exist is left out without notice,
								// and the request is still sent.
								if (file.exists()) {
									// scale the image down to screen width and upload the re-encoded copy
									bmp = BitmapUtil.decodeFileCapped(file,
											manager.getScreenWidth(context));
									
									// The scaled image is written to a new file in the image
									// directory, named after the current time in milliseconds. The
									// field then uploads that copy in place of the original.
									file = new File(manager.getImageDir(),
											System.currentTimeMillis() + ".jpg");
									manager.saveBitmap(bmp, file);
									mpEntity.addPart((String) fileentry.getKey(),new FileBody(file));
								} 
								if(bmp!=null){
									// The bitmap can be freed here because FileBody reads the
									// saved file, not the bitmap.
									bmp.recycle();
								}
							}
							
						}
						
					}else {
						Log.e("HttpworkTask", "upload File is NOT exists!");
					}
				}
				
			}
			
			
			httpPost.setEntity(mpEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int resCode = httpResponse.getStatusLine().getStatusCode();
			Log.i("HttpworkTask", "http response code-->" + resCode);
			// Only status 200 reads the body. Any other status falls through with an empty result.
			switch (resCode) {
			case 200: {
				entity = httpResponse.getEntity();
				if (entity == null) {
					break;
				}
				is = entity.getContent();
				// No charset is given, so the body is decoded with the platform default. readLine
				// drops the line breaks, so the lines are joined without separators.
				br = new BufferedReader(new InputStreamReader(is));
				String uniInfo = null;
				while ((uniInfo = br.readLine()) != null) {
					response.append(uniInfo);
				}
				break;
			}
			default:
				break;

			}
		} catch (Exception e) {
			// The finally block still closes the reader and shuts down the manager before this
			// value is returned. A null message becomes "null".
			return "" + e.getMessage();
		} 
		finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The connection manager is shut down on every call, so no connections are reused
			// between calls.
			connManager.shutdown();
		}
		httpPost.abort();
		String result = response.toString();
		Log.i("HttpworkTask", "http server response -->" + result);
		return result;
	}


}
