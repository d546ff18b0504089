/*
 * Runs server calls for one chat group: loading its members, adding and removing members,
 * quitting, dismissing and renaming. loadGroup takes the group id directly. The other calls post
 * the id stored by setGroupId, so it must be set first. loadGroup caches the parsed group and
 * passes its members to the ArrayResultListener. The other calls report to the
 * GroupDetailListener, when one is set, from their response's onMessage callback.
 */
package com.app.sportsocial.chat.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.user.UserBean;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupDetailController extends BaseController {

    /**
     * Called by loadGroup without a null check, so it must be set before that response arrives.
     */
    ArrayResultListener listener;
    /**
     * Set only by loadGroup; the groups returned by add and remove are passed on but not stored
     * here.
     */
    GroupBean groupBean;
    /**
     * Sent as huanxinGroupId by addMembers, removeMembers, quitGroup, dismissGroup and
     * renameGroup.
     */
    String groupId;
    /**
     * Optional; each use checks it for null.
     */
    GroupDetailListener detailListener;
    
    /**
     * onGroupExit receives false after quitGroup and true after dismissGroup.
     */
    public interface GroupDetailListener{
        public void onMembersAdded(GroupBean groupBean);
        public void onMembersRemoved(GroupBean groupBean);
        public void onNameChanged(String groupName);
        public void onGroupExit(boolean dismiss);
    }

    public GroupDetailController(BaseFragmentActivity activity,
            DataManager dataManager) {
        super(activity, dataManager);
        init();
    }

    public GroupDetailController(BaseActivity activity,
            DataManager dataManager) {
        super(activity, dataManager);
        init();
    }
    
    private void init(){
    }
    
    public void setListener(ArrayResultListener listener) {
        this.listener = listener;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void loadGroup(String huanxinGroupId){
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupId", huanxinGroupId);
        // Unlike the group list, this request turns on the retrofit loading state.
        retrofit.setLoading(true);
        api.httpGet("api/im/chatGroup",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        // An empty body skips parsing, leaves groupBean unchanged and does not
                        // call the listener.
                        if(!response.equals("")){
                            groupBean = JSON.parseObject(response, GroupBean.class);
                            listener.onResult(groupBean.getMembers());
                        }
                    }
        });
    }
    
    public void addMembers(ArrayList<UserBean> members){
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupId", groupId);
        StringBuffer buffer = new StringBuffer();
        for(UserBean user : members){
            buffer.append(user.getId());
            buffer.append(",");
        }
        // Drops the trailing comma, so users 5 and 7 give "5,7". An empty list leaves the buffer
        // empty, and substring(0, -1) then throws, so at least one member is required.
        params.put("memberIds", buffer.toString().substring(0, buffer.length()-1));
        retrofit.setLoading(true);
        api.httpPost("api/im/chatGroup/addUsers",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        if(detailListener != null){
                            // The response is parsed as the updated group and handed on without
                            // replacing the cached groupBean.
                            GroupBean groupBean = JSON.parseObject(response, GroupBean.class);
                            detailListener.onMembersAdded(groupBean);
                        }
                    }
        });
    }
    
    public void removeMembers(String memberIds){
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupId", groupId);
        // Sent as given, unlike addMembers, which joins the ids itself.
        params.put("memberIds", memberIds);
        retrofit.setLoading(true);
        api.httpPost("api/im/chatGroup/removeUsers",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        if(detailListener != null){
                            GroupBean groupBean = JSON.parseObject(response, GroupBean.class);
                            detailListener.onMembersRemoved(groupBean);
                        }
                    }
        });
    }
    
    
    public void quitGroup(){
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupId", groupId);
        retrofit.setLoading(true);
        api.httpPost("api/im/chatGroup/quit",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        if(detailListener != null){
                            detailListener.onGroupExit(false);
                        }
                    }
        });
    }
    
    public void dismissGroup(){
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupId", groupId);
        retrofit.setLoading(true);
        api.httpPost("api/im/chatGroup/dismiss",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        if(detailListener != null){
                            detailListener.onGroupExit(true);
                        }
                    }
        });
    }
    
    /**
     * groupName is final so the callback can read it.
     */
    public void renameGroup(final String groupName){
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupId", groupId);
        params.put("groupName", groupName);
        retrofit.setLoading(true);
        api.httpPost("api/im/chatGroup/edit",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        try {
                            // The server rename comes first, then the local SDK copy is renamed. A
                            // local failure is only printed, and the listener still receives the
                            // new name.
                            EMGroupManager.getInstance().changeGroupName(groupId,groupName);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                        if(detailListener != null){
                            detailListener.onNameChanged(groupName);
                        }
                    }
        });
    }

    public void setDetailListener(GroupDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Null until loadGroup has parsed a non-empty response.
     */
    public GroupBean getGroupBean() {
        return groupBean;
    }
    
}
