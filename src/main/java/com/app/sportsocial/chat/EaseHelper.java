package com.app.sportsocial.chat;

import android.content.Context;
import android.text.TextUtils;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.user.UserBean;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMServerRelay;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;

/**
 * Joins the app to the chat library: starts it, signs the app's user in and out of it, and tells
 * its UI kit the names of the users that the chat screens show.
 */
public class EaseHelper {
    private static EaseHelper instance;

    /** The users last handed over by a chat screen, by id (= chat user name). */
    private final HashMap<String, UserBean> users = new HashMap<String, UserBean>();
    private List<GroupBean> groups;

    public static synchronized EaseHelper getInstance() {
        if (instance == null) {
            instance = new EaseHelper();
        }
        return instance;
    }

    /**
     * Starts the chat library (the user signed in last time is signed in again), with the app's
     * server as its service, and lets its UI kit name users by their remark name, else their user
     * name.
     */
    public void init(final Context context) {
        EMChatManager.setRelay(new EMServerRelay() {
            @Override
            protected String serverUrl() {
                return DataManager.getInstance(context).getServerUrl();
            }
        });
        EMChatManager.getInstance().init(context);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                UserBean bean = users.get(username);
                if (bean == null) {
                    return null;
                }
                EaseUser user = new EaseUser(username);
                user.setNick(!TextUtils.isEmpty(bean.getRemarkName()) ? bean.getRemarkName() : bean.getUsername());
                return user;
            }
        });
    }

    /** Signs the app's user into the chat library; the user's id is its chat user name. */
    public void login(String userId) {
        EMChatManager.getInstance().login(userId);
    }

    /** Replaces the known users; null forgets them all. */
    public void setUsers(List<UserBean> list) {
        users.clear();
        if (list != null) {
            for (UserBean user : list) {
                users.put(user.getId(), user);
            }
        }
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    /** Signs out of the chat library and forgets the users and groups; the callback may be null. */
    public void logout2(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout();
        setUsers(null);
        setGroups(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
