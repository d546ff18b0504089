/*
 * Loads the chat groups the user belongs to and shows them in a pull-to-refresh list.
 * loadLocalGroupIds joins the ids of every group EMGroupManager holds into a comma-separated
 * string. loadGroups then sends that string to the batch query endpoint and hands the parsed
 * GroupBean list to the adapter. bindListView must run before a load with a non-empty id list,
 * since that path uses the adapter and list view. filterGroups narrows the last loaded list for
 * display without changing it.
 */
package com.app.sportsocial.chat.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.chat.GroupAdapter;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.IXListViewListener;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.widget.sidebar.CharacterParser;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupController extends BaseController implements IXListViewListener {
    private CharacterParser characterParser = CharacterParser.getInstance();
    /**
     * Comma-separated ids from loadLocalGroupIds; when null or empty, loadGroups stops the
     * indicator and sends no request.
     */
    private String groupIds;
    private RefreshListView listView;
    GroupAdapter adapter;
    /**
     * The last full list from the server; filterGroups always filters this list, not what the
     * adapter currently shows.
     */
    List<GroupBean> groups = new ArrayList<GroupBean>();

    public GroupController(BaseActivity activity,
            DataManager dataManager) {
        super(activity, dataManager);
    }
    
    /**
     * Load-more is turned off and pull-to-refresh is routed to onRefresh.
     */
    public void bindListView(RefreshListView listView,GroupAdapter adapter){
        this.listView = listView;
        this.adapter = adapter;
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    public void loadGroups() {
        if(TextUtils.isEmpty(groupIds)){
            stopRefreshing();
            return;
        }else if(adapter.getGroups() == null || adapter.getGroups().size() == 0){
            listView.startRefresh();
        }
            
        HashMap<String, String> params = retrofit.createOrderedParamMap();
        params.put("huanxinGroupIds", groupIds);
        // No loading state for this request; progress shows only through the list's refresh
        // indicator, which both callbacks stop.
        retrofit.setLoading(false);
        api.httpGet("api/im/chatGroup/batchQuery",
                token, params, new ActivityCallback(retrofit) {
                    @Override
                    protected void onMessage(String response) {
                        super.onMessage(response);
                        // Replacing groups here lets a later filterGroups work on the fresh list.
                        groups = JSON.parseArray(response, GroupBean.class);
                        adapter.setGroups(groups);
                        stopRefreshing();
                    }
                    
                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // Without this the indicator would keep spinning after a failed request;
                        // the previous rows stay.
                        stopRefreshing();
                    }

                });
    }
    
    public void loadLocalGroupIds(){
        List<EMGroup> allGroups = EMGroupManager.getInstance().getAllGroups();
        // Two local groups give "g1,g2," here; no groups leave the buffer empty.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0;i<allGroups.size();i++) {
            buffer.append(allGroups.get(i).getId());
            buffer.append(",");
        }
        // Drops the trailing comma, e.g. "g1,g2," becomes "g1,g2". An empty buffer clears the
        // ids and the listed groups.
        if(buffer.length() > 1)
            groupIds = buffer.toString().substring(0,buffer.length() - 1);
        else {
            groupIds = null;
            groups = new ArrayList<GroupBean>();
            if(adapter != null)
                adapter.setGroups(groups);
        }
        // Still runs when the ids were cleared, in which case loadGroups only stops the indicator.
        loadGroups();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    public void filterGroups(String filterStr) {
        List<GroupBean> filterDateList = new ArrayList<GroupBean>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter shows the full list by sharing the groups reference, not a copy.
            filterDateList = groups;
        } else {
            filterDateList.clear();
            for (GroupBean sortModel : groups) {
                String name = sortModel.getGroupName();
                // Keeps a group whose name contains the filter or whose getSpelling value starts
                // with it; both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSpelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The null check lets filtering run before bindListView without effect.
        if(adapter != null)
            adapter.setGroups(filterDateList);
    }

    @Override
    public void onRefresh() {
        // Re-reads the local ids instead of reusing groupIds, so joined or left groups are picked
        // up.
        loadLocalGroupIds();
    }

    @Override
    public void onLoadMore() {
    }
    
    final void stopRefreshing(){
        // The null check lets failures or empty loads before bindListView pass quietly.
        if(listView != null)
            listView.stopRefresh();
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

}
