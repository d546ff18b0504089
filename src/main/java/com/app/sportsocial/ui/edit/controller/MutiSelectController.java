/*
 * Fetches data for a multi-select edit screen from two GET endpoints, parses each JSON array
 * response with fastjson and hands the resulting list to a listener. Tag lists go straight to
 * resultListener. Time buckets for a tag and time range are first copied into the shared buckets
 * list, then passed to selectListener.
 */
package com.app.sportsocial.ui.edit.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.model.user.UserHobbyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MutiSelectController extends BaseController {
    public MutiSelectController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    /**
     * Must be set before loadTagList's response arrives, because onMessage calls it without a null
     * check.
     */
    ArrayResultListener resultListener;

    public void setResultListener(ArrayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void loadTagList() {
        LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();
        // Turns on the loading state before the request is sent; the callback is built with the
        // same retrofit instance.
        retrofit.setLoading(true);
        api.httpGet("api/user/tagList", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String object) {
                super.onMessage(object);
                ArrayList<UserHobbyBean> data = (ArrayList) JSON.parseArray(object, UserHobbyBean.class);
                resultListener.onResult(data);
            }
        });
    }

    public interface SelectListener<T> {
        void onBucketsLoaded(ArrayList<T> objects, int type);
    }

    /**
     * Holds only the latest bucket response, because each successful load clears it before adding,
     * so results never pile up across calls.
     */
    ArrayList<BucketBean> buckets = new ArrayList<>();

    public void loadOrderedTimeBuckets(String tagId, String startTime, String endTime) {
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("tagId", tagId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        retrofit.setLoading(true);
        api.httpGet("api/sportVenue/orderedTimeBuckets", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String object) {
                super.onMessage(object);
                ArrayList<BucketBean> result = (ArrayList) JSON.parseArray(object, BucketBean.class);
                buckets.clear();
                buckets.addAll(result);

                // The listener is optional, and buckets is updated even when none is set; the only
                // call here passes type 1.
                if (selectListener != null)
                    selectListener.onBucketsLoaded(result, 1);

            }
        });
    }

    /**
     * Declared with a raw type, so the bucket list reaches it without generic type checking.
     */
    SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
