/*
 * Fills a chat-history list in which each ConversationBean wraps an Easemob EMConversation plus
 * optional group or user details, and getView turns one bean into a recycled row. Group chats show
 * a grid of member avatars and the group name. Single chats show one avatar and the remark name.
 * Every row also shows the unread count, the last message, its time and a state marker.
 * setConversations swaps the backing list and redraws, and getCount and getView read whichever
 * list was set last.
 */
package com.app.sportsocial.adapter.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.sportsocial.layout.NineLayout;
import com.app.sportsocial.model.conversation.ConversationBean;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 聊天列表的adapter,用于显示聊天列表
 */
public class EaseConversationAdapater extends ArrayAdapter<ConversationBean> {

	private LayoutInflater inflater;
	/**
	 * Kept apart from ArrayAdapter's own list so setConversations can replace it; getCount and
	 * getView read only this field.
	 */
	private List<ConversationBean> conversations;

	public EaseConversationAdapater(Context context, int textViewResourceId, List<ConversationBean> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		this.conversations = objects;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached in a ViewHolder stored as the tag, letting recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.em_row_conver_history, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.unreadMsgNumber = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
			holder.msgState = convertView.findViewById(R.id.msg_state);
			holder.group = (NineLayout) convertView.findViewById(R.id.group);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
			// The member-avatar grid is initialised once per inflated row, not on every bind.
			holder.group.init();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 获取与此用户/群组的会话
		ConversationBean bean = conversations.get(position);
		EMConversation conversation=bean.getConversation();
		// 获取用户username或者群组groupid
		String username = conversation.getUserName();
		// Both branches set visibility for the grid and the single avatar, because a recycled row
		// may still carry the other style from its previous position.
		if (conversation.getType() == EMConversationType.GroupChat) {
			GroupBean groupBean=bean.getGroupBean();
			holder.group.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.GONE);
			if(groupBean!=null){
				holder.group.setView(groupBean.getMemberAvatars());
			}else{
				// With no group details the grid gets null and the name is blanked below, so a
				// recycled row does not keep another conversation's group.
				holder.group.setView(null);
			}
			if(groupBean!=null){
				// Falls back to the conversation's username when the group name is null.
				holder.name.setText(groupBean.getGroupName()!=null?groupBean.getGroupName():username);
			}else{
				holder.name.setText("");
			}
		} else {
			UserBean userBean=bean.getUserBean();
			// 显示单聊头像
			holder.group.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.VISIBLE);
			// Single chats take the remark name and avatar from the user bean, and
			// R.mipmap.head_default is passed as the default image.
			holder.name.setText(userBean.getRemarkName());
			ImageUrl.loadUrl(userBean.getAvatar(), holder.avatar, R.mipmap.head_default);
		}
		if (conversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			holder.unreadMsgNumber.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.unreadMsgNumber.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the row layout.
			holder.unreadMsgNumber.setVisibility(View.INVISIBLE);
		}
		
		// A conversation with no messages clears the text, time and state marker, which a recycled
		// row would otherwise keep from its previous conversation.
		if (conversation.getMsgCount() != 0) {
			holder.message.setText(bean.getNewMessage());
			holder.time.setText(bean.getDateTime());
			// The state marker shows only while the bean's isMsgState flag is true.
			if(bean.isMsgState()){
				holder.msgState.setVisibility(View.VISIBLE);
			}else{
				holder.msgState.setVisibility(View.GONE);
			}
		} else {
			holder.message.setText("");
			holder.time.setText("");
            holder.msgState.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 刷新列表
	 * 
	 * @param beans
	 */
	public void setConversations(List<ConversationBean> beans) {
		// Replaces the reference rather than the contents and then redraws, so the next getCount
		// and getView calls read the new list.
		conversations=beans;
		notifyDataSetChanged();
	}

	public List<ConversationBean> getConversations() {
		return conversations;
	}

	static class ViewHolder {
		/** 和谁的聊天记录 */
		TextView name;
		/** 消息未读数 */
		TextView unreadMsgNumber;
		/** 最后一条消息的内容 */
		TextView message;
		/** 最后一条消息的时间 */
		TextView time;
		/** 用户头像 */
		SimpleDraweeView avatar;
		/** 消息状况的标识 */
		View msgState;
		/** 每个item*/
		RelativeLayout layout;
		//群成员头像
		NineLayout group;
	}

	

}
