/*
 * Builds and uploads the create-or-edit request for a sports activity, and keeps the list of users
 * picked to join it. The constructor seeds that list with a placeholder user whose id is "-1". The
 * selection controller it creates gets its result listener through setListeners. setListeners must
 * also run before a save succeeds, because the success callback reports to the EventAddListener.
 * submitActivity turns the form values, the picked users and an optional cover photo into one
 * multipart upload, and hands the parsed EventBean back through onEventSaved.
 */
package com.app.sportsocial.ui.event.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.edit.controller.MutiSelectController;
import com.app.sportsocial.ui.event.listener.EventAddListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.entity.Photo;

public class EventAddController {

    private BaseActivity activity;
    EventAddListener addListener;
    private DataManager dataManager;
    private MutiSelectController selectController;
    /**
     * Always starts with the "-1" placeholder from createDefaultUser. Callers get this same list
     * through getSelectedUsers, so the placeholder has to be skipped wherever ids are sent.
     */
    private ArrayList<UserBean> selectedUsers;

    public EventAddController(BaseActivity activity, DataManager dataManager) {
        this.activity = activity;
        this.dataManager = dataManager;
        selectController = new MutiSelectController(activity, dataManager);
        selectedUsers = new ArrayList<>();
        selectedUsers.add(createDefaultUser());
    }

    public void setListeners(ArrayResultListener listener, EventAddListener addListener) {
        selectController.setResultListener(listener);
        this.addListener = addListener;
    }

    public MutiSelectController getSelectController() {
        return selectController;
    }

    /**
     * Requires titles to hold at least six entries, because indexes 3, 4 and 5 supply the title
     * and the minimum and maximum headcount. venueOrBucketIds is sent under one of two keys,
     * depending on book.
     */
    public void submitActivity(String venueOrBucketIds, String tagIds, List<TvTitle> titles, String desc, String startTime, String endTime, boolean book, EventBean event, List<Photo> dataList) {
        HttpMultiFile http = new HttpMultiFile(activity, dataManager);
        HashMap<String, Object> params = new HashMap<>();
        // Only an event that already has an id sends one, so a fresh event goes out without an id
        // key.
        if (event != null && event.getId() != null) {
            params.put("id", event.getId());
        }
        if (book) {
            params.put("stBucketIds", venueOrBucketIds);
        } else {
            params.put("sportVenueId", venueOrBucketIds);
        }
        params.put("tagId", tagIds);
        params.put("activityDesc", desc);
        params.put("activityTitle", titles.get(3).getContent());
        params.put("bottomNum", titles.get(4).getContent());
        params.put("topNum", titles.get(5).getContent());
        params.put("holdTime", startTime);
        params.put("regEndTime", endTime);
        params.put("isOrderSportVenue", String.valueOf(book));

        // 参与人员
        if (selectedUsers != null && selectedUsers.size() > 1) {
            // A size above one means at least one real user besides the placeholder. Ids are
            // joined with a trailing comma that is cut off below: ids "-1", "7" and "9" give
            // "7,9," and then "7,9". Every entry must have a non-null id, or equals throws.
            StringBuffer tags = new StringBuffer();
            for (int i = 0; i < selectedUsers.size(); i++) {
                UserBean bean = selectedUsers.get(i);
                if (!bean.getId().equals("-1")) {
                    tags.append(bean.getId());
                    tags.append(",");
                }
            }
            if (tags.length() > 1) {
                params.put("userIds", tags.toString().substring(0, tags.length() - 1));
            }
        }

        //封面
        HashMap<String, ArrayList<File>> files = new HashMap<>();
        // Only the first picked photo is sent, as the single file under "logo". resourceType is
        // set to IMAGE only when such a cover exists.
        if (dataList != null && dataList.size() > 0) {
            String picPath = dataList.get(0).getPath();
            ArrayList<File> list = new ArrayList<File>();
            File file = new File(picPath);
            list.add(file);
            files.put("logo", list);
            params.put("resourceType", "IMAGE");
        }

        http.setShowLoading(true);
        http.upload(params, files, "api/activity/saveActivity", new DefaultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The response body is parsed straight into an EventBean for the listener, so
                // addListener must be set by the time the upload succeeds.
                EventBean event = JSON.parseObject(result, EventBean.class);
                addListener.onEventSaved(event);
            }
        });
    }

    /**
     * Its "-1" id marks it as the placeholder that submitActivity leaves out of userIds.
     */
    public UserBean createDefaultUser() {
        UserBean bean = new UserBean();
        bean.setId("-1");
        return bean;
    }

    public ArrayList<UserBean> getSelectedUsers() {
        return selectedUsers;
    }
}
