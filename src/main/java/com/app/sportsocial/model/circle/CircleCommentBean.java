/*
 * Data holder for a comment on a circle post. It carries counters, an author, a send time,
 * attached pictures, a selection flag and three integer ratings. Most members are plain getters
 * and setters. The average is not read from its field but worked out from the three ratings on
 * every call.
 */
package com.app.sportsocial.model.circle;

import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.user.UserBean;

/**
 * 圈子评论
 */
public class CircleCommentBean {

	private String id;
	/** 评论内容 */
	private String content;
	/** 被赞数量 */
	private int praise;
	/** 二次转发数量 */
	private int forward;
	/** 回复数量 */
	private int reply;
	/** 发布者 */
	private UserBean owner;
	/** 发布时间 */
	private String sendTime;
	/** 照片集合 */
	private java.util.ArrayList<Picture> resourcesList;
	private boolean isSelect;

	/** 环境 */
	private int ratingEnv;
	/** 服务 */
	private int ratingSev;
	/** 设备 */
	private int ratingComp;
	/** 平均 */
	private float average;
	/** 圈子评论需要用到字段 */
	private UserBean user;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getForward() {
		return forward;
	}

	public void setForward(int forward) {
		this.forward = forward;
	}

	public int getReply() {
		return reply;
	}

	public void setReply(int reply) {
		this.reply = reply;
	}


	public UserBean getOwner() {
		return owner;
	}

	public void setOwner(UserBean owner) {
		this.owner = owner;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so caller changes show up in this bean. It is
	 * null if never set.
	 */
	public java.util.ArrayList<Picture> getResourcesList() {
		return resourcesList;
	}

	public void setResourcesList(java.util.ArrayList<Picture> resourcesList) {
		this.resourcesList = resourcesList;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public int getRatingEnv() {
		return ratingEnv;
	}

	public void setRatingEnv(int ratingEnv) {
		this.ratingEnv = ratingEnv;
	}

	public int getRatingSev() {
		return ratingSev;
	}

	public void setRatingSev(int ratingSev) {
		this.ratingSev = ratingSev;
	}

	public int getRatingComp() {
		return ratingComp;
	}

	public void setRatingComp(int ratingComp) {
		this.ratingComp = ratingComp;
	}

	public float getAverage() {
		// The first term is cast to float, so the sum and the division keep fractions. Environment
		// 4, service 5, equipment 3 gives 12 / 3 = 4.0, and 5, 4, 4 gives 13 / 3 ≈ 4.33, where
		// integer division would give 4. With all ratings at 0 the result is 0.
		return ((float) ratingSev + ratingComp + ratingEnv) / 3;
	}

	public void setAverage(float average) {
		// The value stored here does not feed getAverage, which always derives its result from the
		// three ratings.
		this.average = average;
	}

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}
}
