/*
 * Lets a caller pass the path, body and a DefaultListener for each call instead of writing a
 * subclass of HttpJsonArrayThread. request stores the three values and starts the thread. A
 * success goes to listener.onSuccess and a server error code goes to listener.onFailure. A
 * time-out or reply without JSON only shows a toast, and plain replies are ignored.
 */
package com.app.sportsocial.http.json;

import android.content.Context;

import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.file.DefaultListener;
import com.cloudrui.sportsocial.R;

import org.json.JSONArray;
import org.json.JSONException;

public class HttpJsonThread extends HttpJsonArrayThread implements Const {

    private JSONArray params;
    private Context appContext;
    private DefaultListener listener;
    private String url;
    private boolean showLoading;
    private DataManager manager;

    public HttpJsonThread(Context parent, DataManager dataManager) {
        super(parent, dataManager);
        this.manager = dataManager;
        this.appContext = parent;
    }

    /**
     * The fields must be set before start, because the background task reads them back through
     * getUrl and getJsonParams.
     */
    public void request(String url, JSONArray params, DefaultListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
        start();
    }

    /**
     * Defaults to false. It must be set before request, since start checks it when deciding
     * whether to show the dialog.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected void onSuccess(String result) {
        this.listener.onSuccess(result);
    }

    @Override
    protected void onError(String error) {
        super.onError(error);
        listener.onFailure(error);
    }

    @Override
    protected void onPlainResult(String result) {
    }

    @Override
    protected void onFailure(String error) {
        // The listener is not notified here, so a caller waiting on DefaultListener gets no
        // callback for time-outs.
        manager.showToast(R.string.time_out);
    }

    @Override
    public boolean isShowLoading() {
        return showLoading;
    }

    @Override
    public JSONArray getJsonParams() throws JSONException {
        return params;
    }

    @Override
    public synchronized void start() {
        super.start();
    }

}
