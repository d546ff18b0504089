/*
 * Gathers what is known about one chat conversation: the EMConversation object from the Easemob
 * chat SDK, a user bean and a group bean for the other side, the latest message as styled text, a
 * display time string and an unread flag. Every field is a plain get/set pair with no checks, so
 * any of them may be null and they can be filled in any order.
 */
package com.app.sportsocial.model.conversation;

import android.text.Spannable;

import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.user.UserBean;
import com.easemob.chat.EMConversation;

public class ConversationBean {

    private EMConversation conversation;
    private UserBean userBean;
    private GroupBean groupBean;
    /**
     * Typed as Spannable so that any styling spans set on the message text are kept.
     */
    private Spannable newMessage;
    private String dateTime;
    private boolean msgState;//当前会话是否有未读消息 true有未读，false无未读

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }


    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public Spannable getNewMessage() {
        return newMessage;
    }

    public void setNewMessage(Spannable newMessage) {
        this.newMessage = newMessage;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMsgState(boolean msgState) {
        this.msgState = msgState;
    }

    public boolean isMsgState() {
        return msgState;
    }
}
