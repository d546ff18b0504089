/*
 * Runs one JSON POST through ThreadHelper and dispatches the outcome to callbacks that subclasses
 * supply. runInBackground gets the path and body from getUrl and getJsonParams, calls
 * HttpJson.postJson, and packs the outcome into a Bundle. The Bundle holds "status" ("2" for an
 * error to show as a toast, "1" for a reply) and "value". onResult then dismisses the loading
 * dialog and routes the reply on its "code" field to onSuccess, onError or onFailure. start
 * launches the work and then shows the dialog if isShowLoading allows it.
 */
package com.app.sportsocial.http.json;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.file.ThreadHelper;
import com.app.sportsocial.http.file.ThreadHelperListener;
import com.app.sportsocial.model.ResponseCode;
import com.app.sportsocial.util.LoadingDialog;
import com.cloudrui.sportsocial.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpJsonArrayThread {

    private ThreadHelper threadHelper;
    public Context context;
    DataManager dataManager;
    private LoadingDialog dialog;

    public HttpJsonArrayThread(Context parent, DataManager dataManager) {
        // The listener is created before context and dataManager are assigned below, but it reads
        // them only when it runs, which is after the constructor has finished.
        threadHelper = new ThreadHelper(new ThreadHelperListener() {

            @Override
            public Bundle runInBackground() {
                String url = getUrl();
                Bundle bundle = new Bundle();
                try {
                    String result = HttpJson.postJson(url, getJsonParams(), HttpJsonArrayThread.this.dataManager);
                    Log.i("HttpJsonArrayThread", "result=" + result);
                    // A null reply becomes status "2", so onResult shows the text "null" as a
                    // toast and calls no subclass callback.
                    if (result == null) {
                        bundle.putString("status", "2");
                        bundle.putString("value", "" + result);
                    } else {
                        // A reply with no "{", including "Time_Out", goes to onPlainResult from
                        // runInBackground and is then replaced by the marker "1", which has no
                        // "{" either, so onResult reports it through onFailure.
                        if (result.indexOf("{") == -1) {
                            onPlainResult(result);
                            bundle.putString("value", "1");
                        } else {
                            bundle.putString("value", "" + result);
                        }
                        bundle.putString("status", "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions here include a JSONException thrown by a subclass's
                    // getJsonParams. Only the message is toasted and no callback runs.
                    bundle.putString("status", "2");
                    bundle.putString("value", "" + e.getMessage());
                }
                return bundle;
            }

            @Override
            public void onResult(Bundle result) {
                String value = result.getString("value");
                String status = result.getString("status");
                dismissDialog();
                // With status "2" the user sees a toast, but onSuccess, onError and onFailure are
                // all skipped.
                if (status.equals("2")) {
                    dataManager.showToast("" + value);
                } else {
                    if (value == null || value.equals("Time_Out") || value.indexOf("{") == -1) {
                        onFailure(context.getString(R.string.time_out));
                    } else {
                        try {
                             // The reply is parsed twice: first with fastjson for code and msg,
                             // then with org.json for "result".
                             ResponseCode data = JSON.parseObject(value, ResponseCode.class);
                            if (data == null || data.code == null) {
                                onFailure(value);
                            } else if (Integer.valueOf(data.code) == 200) {
                                JSONObject jsonObject = new JSONObject(value);
                                // A missing "result" field throws JSONException. The catch shows
                                // it as a toast and reports it through onError.
                                onSuccess(jsonObject.getString("result"));
                            } else {
                                // For any other code, for example "401", the server's msg is both
                                // toasted and passed to onError.
                                dataManager.showToast(data.msg);
                                onError(data.msg);
                            }
                        } catch (JSONException e) {
                            // Exceptions thrown by a subclass's onSuccess also land in these
                            // catches and are reported through onError.
                            dataManager.showToast("" + e.getMessage());
                            e.printStackTrace();
                            onError(e.getMessage());
                        } catch (Exception e) {
                            dataManager.showToast("" + e.getMessage());
                            e.printStackTrace();
                            onError(e.getMessage());
                        }
                    }
                }
            }
        });

        this.context = parent;
        this.dataManager = dataManager;
    }

    /**
     * The background task is launched before the dialog is shown; both happen on the calling
     * thread.
     */
    protected synchronized void start() {
        Log.i("HttpJsonArrayThread", "start_thread");
        threadHelper.start2();
        showDialog();
    }

    public abstract String getUrl();

    /**
     * Called on the background thread. A JSONException thrown here becomes a status "2" toast.
     */
    public abstract JSONArray getJsonParams() throws JSONException;

    protected abstract void onSuccess(String result) throws JSONException;

    /**
     * Called from runInBackground, not from onResult, for any reply without "{".
     */
    protected void onPlainResult(String result) {

    }

    protected void onError(String error) {

    }

    protected abstract void onFailure(String error);

    public abstract boolean isShowLoading();

    private void showDialog() {
        if (isShowLoading()) {
            dialog = getDialog();
            dialog.setCanceledOnTouchOutside(false);
            // Any key event dismisses the dialog. Returning false leaves the event unconsumed, so
            // the key (for example Back) still gets its normal handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    dismissDialog();
                    return false;
                }
            });
            dialog.show();
        }
    }

    private LoadingDialog getDialog() {
        if (dialog == null) {
            // The context must be an Activity, or this cast throws ClassCastException. The dialog
            // is made once and then reused.
            dialog = new LoadingDialog((Activity) context, "请稍候");
        }
        return dialog;
    }

    final void dismissDialog() {
        if (isShowLoading()) {
            // Any exception from dismiss is swallowed. This includes the NullPointerException when
            // isShowLoading is true but no dialog was ever created.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
