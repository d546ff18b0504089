/*
 * Loads the user's friend list from the server, marks friends that are already selected or
 * invited, sorts them by pinyin and hands them to the adapter; it also filters the cached list by
 * a search string. setListAndAdapter connects the list's pull-to-refresh back to requestFriends.
 * setSelectionLists and setHandler only affect marking if they are called before a response
 * arrives. The friends list is shared: requestFriends refills it, while filterFriends and
 * getFriends read it.
 */
package com.app.sportsocial.ui.home.controller;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.contact.ContactAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.widget.sidebar.CharacterParser;
import com.app.sportsocial.widget.sidebar.FriendPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

// 通讯录的过滤、排序、关键字查询
public class ContactController extends BaseController implements Const, RefreshListView.IXListViewListener{
	private RefreshListView listView;
	ContactAdapter adapter;
	ArrayList<UserBean>selectedUsers;
	ArrayList<UserBean>invitedUsers;
	Handler handler;

	//汉字转换成拼音的类
	private CharacterParser characterParser = CharacterParser.getInstance();
	//根据拼音来排列ListView里面的数据类
	FriendPinyinComparator comparator = new FriendPinyinComparator();
	
	/**
	 * Cached result of the last successful request, kept sorted by pinyin; empty until the first
	 * response.
	 */
	ArrayList<UserBean>friends = new ArrayList<UserBean>();

	public ContactController(BaseActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}
	
	public ContactController(BaseFragment fragment, DataManager dataManager) {
		super(fragment, dataManager);
	}
	
	public void setListAndAdapter(RefreshListView listView, ContactAdapter adapter){
		this.listView = listView;
		this.adapter = adapter;
		
		// Only pull-to-refresh is used; onLoadMore does nothing.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void setSelectionLists(ArrayList<UserBean>selectedUsers, ArrayList<UserBean>invitedUsers){
		this.selectedUsers = selectedUsers;
		this.invitedUsers = invitedUsers;
	}
	
	public void requestFriends(boolean loading){
		LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();
		retrofit.setLoading(false);
		
		api.httpGet("api/friend/friendList", token, params, new ActivityCallback(retrofit){
			
			@Override
			protected void onMessage(String response) {
				super.onMessage(response);
				
				ArrayList<UserBean> list = (ArrayList<UserBean>) JSON.parseArray(response, UserBean.class);
				
				// Refilled in place rather than replaced, so a caller holding the list from
				// getFriends sees the new content.
				friends.clear();
				friends.addAll(list);
				
				if(selectedUsers != null || invitedUsers != null){
					UserBean friend;
					for (int i = 0; i < friends.size(); i++) {
						friend = friends.get(i);
						if(selectedUsers != null && selectedUsers.contains(friend))
							friend.setIsSelect(true);
						
						// Marking relies on UserBean equals inside contains; a friend in both
						// lists ends up invited and not selected, because this check runs after
						// the selected one.
						if(invitedUsers != null && invitedUsers.contains(friend)){
							friend.setIsSelect(false);
							friend.setIsInvite(true);
						}
						
						// Each friend still selected after marking is posted to the handler as
						// message 2, once per response.
						if(handler != null && friend.isSelect()){
							dataManager.sendMessage(handler, 2, friend);
						}
					}
				}
				
				Collections.sort(friends, comparator);
				adapter.setItems(friends);
				stopRefresh();
			}
			
			@Override
			protected void onFailure() {
				super.onFailure();
				stopRefresh();
			}
		});
	}
	
	public void stopRefresh(){
		if(listView != null)
			listView.stopRefresh();
	}
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param cahrString
	 */
	public void filterFriends(String cahrString){

		List<UserBean> filterList = new ArrayList<UserBean>();
		
		// An empty query shows every friend; filterList then is the shared friends list, so the
		// sort below reorders that list in place.
		if(TextUtils.isEmpty(cahrString)){
			filterList = friends;
		}else{
			filterList.clear();
			for(UserBean sortModel : friends){
				String name = sortModel.getRemarkName();
				// A friend matches if the remark name contains the text anywhere or its pinyin
				// starts with it, so "zh" matches any name whose pinyin begins with "zh".
				if(name.indexOf(cahrString.toString()) != -1 ||
						characterParser.getPinyin(name).startsWith(cahrString.toString())){
					filterList.add(sortModel);
				}
			}
		}
		
		Collections.sort(filterList, comparator);
		if(adapter != null)
			adapter.setItems(filterList);
	}

	public ArrayList<UserBean> getFriends() {
		return friends;
	}

	@Override
	public void onRefresh() {
		// A refresh always reloads the whole list from the server.
		requestFriends(true);
	}

	@Override
	public void onLoadMore() {
		
	}
}
