package com.app.sportsocial.chat;

import android.util.Log;

import com.easemob.chat.GroupChangeListener;

/**
 * 群聊状态监听
 */
class GroupsActivity$GroupListener implements GroupChangeListener {
    /**
     * Forwards group events from the SDK. Events that can change the current user's group list
     * reload it. Declined invitations, declined applications and received applications only log.
     */
    final GroupsActivity activity;

    GroupsActivity$GroupListener(GroupsActivity activity) {
        // Holds a strong reference to the activity, so it must be unregistered in onDestroy.
        this.activity = activity;
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        Log.i("log", "当前用户被管理员移除出群聊");
        activity.refreshList();
    }

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        Log.i("log", "收到加入群聊的邀请");
        activity.refreshList();
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
        Log.i("log", "群聊邀请被拒绝");
    }

    @Override
    public void onInvitationAccpted(String groupId, String inviter, String reason) {
        Log.i("log", "群聊邀请被接受");
        activity.refreshList();
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        //群被解散
        Log.i("log", "群聊被创建者解散");
        activity.refreshList();
    }

    @Override
    public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
        Log.i("log", "收到加群申请");
    }

    @Override
    public void onApplicationAccept(String groupId, String applicant, String accepter) {
        Log.i("log", "加群申请被同意");
        activity.refreshList();
    }

    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        Log.i("log", "加群申请被拒绝");
    }
}
