/*
 * Builds the chat conversation list from the local chat store, checks each conversation's user or
 * group against the app server, and feeds the result to the adapter. loadEmConversations collects
 * non-empty conversations newest first and records their ids as comma-joined strings. loadUsers
 * and loadGroups look those ids up in batches, and the pendingRequests counter lets
 * buildConversations run only once both have reported. buildConversations deletes conversations
 * the server did not return and turns the rest into beans with a digest, a time and a failed-send
 * flag. reload rebuilds locally unless new ids appeared, while reloadAll and pull-to-refresh
 * always refetch.
 */
package com.app.sportsocial.ui.home.controller;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.conversation.EaseConversationAdapater;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.conversation.ConversationBean;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.UserUtil;
import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.widget.sidebar.CharacterParser;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ConversationListController extends BaseController implements
		Const, RefreshListView.IXListViewListener {
	private RefreshListView listView;
	private EaseConversationAdapater adapter;
	/**
	 * Set by loadEmConversations when a scan finds an id that is not in the stored id strings;
	 * reload reads it.
	 */
	private boolean changed;
	/**
	 * Counts finished branches of the two lookups; 2 means both are done for this round.
	 */
	private int pendingRequests = 0;
	ArrayList<UserBean> userList;
	ArrayList<GroupBean> groups;

	// 汉字转换成拼音的类
	private CharacterParser characterParser = CharacterParser.getInstance();

	protected List<ConversationBean> conversations = new ArrayList<ConversationBean>();
	protected List<EMConversation> emConversations = new ArrayList<EMConversation>();
	/**
	 * Comma-joined ids from the last scan that found any; null until then.
	 */
	protected String userIds,groupIds;
	private ArrayResultListener resultListener;

	public ConversationListController(BaseFragment fragment,
			DataManager dataManager) {
		super(fragment, dataManager);
		// Scanning at construction fills userIds and groupIds before the first lookup.
		emConversations.addAll(loadEmConversations());
	}
	
	public void setResultListener(ArrayResultListener resultListener){
		this.resultListener = resultListener;
	}
	
	public void setListAndAdapter(RefreshListView listView,
			EaseConversationAdapater adapter) {
		this.listView = listView;
		this.adapter = adapter;

		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}
	
	public void loadUsers(){
		// With no user ids there is nothing to query, so this counts as one finished lookup;
		// tryFinish only stops the refresh, so a build happens only if the group lookup's
		// onRequestDone brings the count to 2.
		if(TextUtils.isEmpty(userIds)){
			pendingRequests ++;
			tryFinish();
			return;
		}
		HashMap<String,String>params = retrofit.createOrderedParamMap();
		params.put("userIds", userIds);
		
		retrofit.setLoading(false);
		
		api.httpGet("api/user/batchQuery", token, params, new ActivityCallback(retrofit){
			
			@Override
			protected void onMessage(String response) {
				super.onMessage(response);
				
				userList = (ArrayList<UserBean>)JSON.parseArray(response, UserBean.class);
				// The signed-in user is added to the looked-up users before they are passed to
				// EaseHelper.
				userList.add(UserUtil.loadUser(dataManager));
				EaseHelper.getInstance().setUsers(userList);
				onRequestDone();
			}
			
			@Override
			protected void onFailure() {
				super.onFailure();
				// A failure stops the refresh but does not advance pendingRequests, so no build
				// happens this round.
				stopRefresh();
			}
		});
	}
	
	public void loadGroups(){
		if(TextUtils.isEmpty(groupIds)){
			pendingRequests ++;
			tryFinish();
			return;
		}
		
		HashMap<String, String> params = retrofit.createOrderedParamMap();
		params.put("huanxinGroupIds", groupIds);
		
		retrofit.setLoading(false);
		
		api.httpGet("api/im/chatGroup/batchQuery", token, params, new ActivityCallback(retrofit){
			
			@Override
			protected void onMessage(String response) {
				super.onMessage(response);
				
				groups = (ArrayList<GroupBean>) JSON.parseArray(response, GroupBean.class);
				onRequestDone();
			}
			
			@Override
			protected void onFailure() {
				super.onFailure();
				stopRefresh();
			}
		});
	}
	
	/**
	 * Synchronized like onRequestDone because both read the shared counter.
	 */
	private synchronized void tryFinish(){
		if(pendingRequests == 2){
			stopRefresh();
		}
	}
	
	public synchronized void onRequestDone(){
		pendingRequests++;
		if(pendingRequests == 2){
			// With neither list loaded there is nothing to match conversations against.
			if(groups == null && userList == null){
				stopRefresh();
			}else{
				buildConversations();
			}
		}
	}
	
	public synchronized void buildConversations(){
		getConversations().clear();
		EMConversation conversation;
		boolean hit;
		for (int i = 0; i < emConversations.size(); i++) {
			conversation = emConversations.get(i);
			ConversationBean bean = new ConversationBean();
			hit = false;
			
			// A conversation is kept if the server returned its group or user, or if that list has
			// not loaded. The check uses a bean that carries only the id, so it relies on the
			// bean's equals matching on that id.
			if (conversation.getType() == EMConversationType.GroupChat) {
				GroupBean group = new GroupBean();
				group.setHuanxinGroupId(conversation.getUserName());
				
				hit = groups == null || groups.contains(group);
				bean.setGroupBean(group);
			}else{
				UserBean user = new UserBean();
				user.setId(conversation.getUserName());
				
				hit = userList == null || userList.contains(user);
				bean.setUserBean(user);
			}
			
			// Conversations that the server does not know about are deleted from the chat manager;
			// "admin" is never looked up, so it is kept.
			if(!hit && !conversation.getUserName().equals("admin"))
				EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation.isGroup(), true);
			else{
	
				bean.setConversation(conversation);
				// 获取最新的消息
				EMMessage lastMessage = conversation.getLastMessage();
				bean.setNewMessage(EaseSmileUtils.getSmiledText(fragment
						.getActivity(), EaseCommonUtils.getMessageDigest(
								lastMessage, fragment.getActivity())));
	
				bean.setDateTime(DateUtils.getTimestampString(new Date(lastMessage
						.getMsgTime())));
	
				// 处理发送失败消息状态
				if (lastMessage.direct == Direct.SEND
						&& lastMessage.status == Status.FAIL) {
					bean.setMsgState(true);
				} else {
					bean.setMsgState(false);
				}
				getConversations().add(bean);
			}
		}
		// The adapter receives the shared conversations list that filterConversations later reads.
		adapter.setConversations(getConversations());
		stopRefresh();
	}

	public void reload(){
		// Does nothing until at least one lookup has loaded, for example before the first
		// reloadAll.
		if(groups == null && userList == null)
			return;
		// Reset before the scan, so only ids that are new in this scan set it.
		changed = false;
		emConversations.clear();
		emConversations.addAll(loadEmConversations());
		if (changed) {
			// The counter is reset so the two new completions can reach 2 again.
			pendingRequests = 0;
			loadUsers();
			loadGroups();
		} else {
			this.buildConversations();
		}
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	public void filterConversations(String cahrString) {

		List<ConversationBean> filterList = new ArrayList<ConversationBean>();

		if (TextUtils.isEmpty(cahrString)) {
			// An empty query restores the full list.
			filterList = conversations;
		} else {
			filterList.clear();
			for (ConversationBean sortModel : conversations) {
				String name;
				EMConversation conversation = sortModel.getConversation();
				
				// The name matched is the group name, else the user's nick, else the raw chat id;
				// it matches by substring or pinyin prefix.
				EMGroup group = EMGroupManager.getInstance().getGroup(conversation.getUserName());
				if (group != null) {
					name = group.getGroupName();
				} else {
					EaseUser user = EaseUserUtils.getUserInfo(conversation.getUserName());
					name = (user != null && user.getNick() != null) ? user.getNick() : conversation.getUserName();
				}
				if (name
						.indexOf(cahrString.toString()) != -1
						|| characterParser.getPinyin(name)
								.startsWith(cahrString.toString())) {
					filterList.add(sortModel);
				}
			}
		}

		adapter.setConversations(filterList);
	}
	
	public void reloadAll(){
		// Refetches both lists whether or not any ids changed.
		pendingRequests = 0;
		emConversations.clear();
		emConversations.addAll(loadEmConversations());
		loadUsers();
		loadGroups();
	}
	
	protected List<EMConversation> loadEmConversations() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();

		StringBuffer sb0 = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();

		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

		// Iterating a Hashtable's values view needs the table's lock so other threads cannot
		// change it mid-loop.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Conversations without messages are skipped, because their last message supplies
				// the sort key.
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
				}
			}
		}

		// If sorting throws, the error is logged and the list stays in scan order.
		try {
			sortByTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<EMConversation> sortedList = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			// "admin" is kept in the returned list but never added to the id strings.
			if (!sortItem.second.getUserName().equals("admin")) {
				// 出现未查询过的会话时标记为已变化
				if (sortItem.second.getType() == EMConversationType.GroupChat) {
					sb1.append(sortItem.second.getUserName()).append(",");
					// Ids are matched whole within the comma-joined list; with none known yet,
					// any id is new.
					if (groupIds == null || ("," + groupIds + ",").indexOf("," + sortItem.second.getUserName() + ",") == -1) {
						changed = true;
					}
				} else {
					sb0.append(sortItem.second.getUserName()).append(",");
					// Same whole-id test as for groups: with stored ids "a,b", the id "b" is known
					// but "ab" is new.
					if (userIds == null || ("," + userIds + ",").indexOf("," + sortItem.second.getUserName() + ",") == -1) {
						changed = true;
					}
				}
			}
			sortedList.add(sortItem.second);
		}
		// Drops the trailing comma, e.g. "a,b," becomes "a,b"; if no ids were found, the previous
		// strings are kept.
		if (sb0.length() > 1) {
			userIds = sb0.toString().substring(0, sb0.length() - 1);
		}
		if (sb1.length() > 1) {
			groupIds = sb1.toString().substring(0, sb1.length() - 1);
		}
		return sortedList;
	}
	
	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversations
	 */
	private void sortByTime(List<Pair<Long, EMConversation>> conversations) {
		Collections.sort(conversations,
				new Comparator<Pair<Long, EMConversation>>() {

					@Override
					public int compare(Pair<Long, EMConversation> con1,
							Pair<Long, EMConversation> con2) {
						// Orders by last message time, newest first: a time of 200 sorts before
						// 100.
						if (con1.first.longValue() == con2.first.longValue()) {
							return 0;
						} else if (con2.first > con1.first) {
							return 1;
						} else {
							return -1;
						}
					}

				});
	}
	
	final void stopRefresh(){
		if (listView != null) {
			listView.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		reloadAll();
	}

	@Override
	public void onLoadMore() {

	}

	public List<ConversationBean> getConversations() {
		return conversations;
	}
}
