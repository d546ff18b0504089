/*
 * Holds the four setting rows for a friend and posts changes to that friend's settings, or removes
 * the friend. The constructor builds the rows in a fixed order: block friend from my feed, hide
 * friend's feed, blacklist, then one more row. setUser must be called before saveSetting or
 * removeFriend, which read user.getId(). Results are reported through the listener.
 */
package com.app.sportsocial.ui.people.controller;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.model.user.UserSettingBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SomePeopleSettingController extends BaseController {

    ResultListener listener;
    private ArrayList<UserSettingBean> settings = new ArrayList<>();
    private UserBean user;

    public SomePeopleSettingController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);

        settings.add(createSetting(R.string.setting_1, 0, false));
        settings.add(createSetting(R.string.setting_2, 0, false));
        settings.add(createSetting(R.string.setting_3, 0, false));
        // Only the fourth row has type 1, and setUser never changes its selection.
        settings.add(createSetting(R.string.setting_4, 1, false));
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setUser(UserBean userBean) {
        this.user = userBean;
        // If the user has no friend setting, the rows keep their previous selection: false at
        // first, or the values from an earlier setUser, since the same list is reused.
        if (userBean.getExt().getFriendSetting() != null) {
            settings.get(0).setIsSelect(userBean.getExt().getFriendSetting().isBlockFriendViewMyFeed());
            settings.get(1).setIsSelect(userBean.getExt().getFriendSetting().isNotViewFriendFeed());
            boolean blacklist = false;
            // A missing nested ext is read as not blacklisted.
            if (userBean.getExt().getFriendSetting().getExt() != null) {
                blacklist = userBean.getExt().getFriendSetting().getExt().isBlacklist();
            }
            settings.get(2).setIsSelect(blacklist);
        }
    }

    private UserSettingBean createSetting(int resId, int type, boolean select) {
        UserSettingBean item = new UserSettingBean();
        item.setTitle(activity.getString(resId));
        item.setType(type);
        item.setIsSelect(select);
        return item;
    }

    /**
     * Sends one setting per request, using property as the parameter name and value as its value;
     * the listener receives the raw response.
     */
    public void saveSetting(String property, String value) {
        HashMap<String, String> paramMap = retrofit.createOrderedParamMap();
        paramMap.put("targetUserId", user.getId());
        paramMap.put(property, value);

        retrofit.setLoading(true);
        api.httpPost("api/friend/setting", token, paramMap, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String response) {
                super.onMessage(response);

                listener.onResult(response);
            }
        });
    }

    public void removeFriend() {
        HashMap<String, String> paramMap = retrofit.createOrderedParamMap();
        paramMap.put("targetUserId", user.getId());

        retrofit.setLoading(true);
        api.httpPost("api/friend/removeFriend", token, paramMap, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String response) {
                super.onMessage(response);

                // Reports the fixed string "delete" rather than the response, so a listener shared
                // with saveSetting can tell a removal from a save.
                listener.onResult("delete");
            }
        });
    }

    /**
     * Returns the live list, so changes made later by setUser show through to whoever holds it.
     */
    public ArrayList<UserSettingBean> getSettings() {
        return settings;
    }
}
