/*
 * Pairs a notification id with the user who sent the friend request, the request's handling status
 * and its source. It is a plain holder with no logic, so nothing here checks the status values.
 */
package com.app.sportsocial.model.user;

/**
 * Friend request notification.
 */
public class UserInviteBean {

    private String id;
    private UserBean user;
    private String notificationStatus;//UN_HANDLED, ADDED, WAITING or IGNORED
    private String src;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
