/*
 * Holds extra display and relationship data attached to other models, such as list grouping,
 * friend state, distance text, flags, a linked feed item and payment data. It is Parcelable so it
 * can travel between Android components. writeToParcel and the Parcel constructor must handle
 * fields in the same order. Two getters replace missing values with defaults and store them back
 * into the field.
 */
package com.app.sportsocial.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.pay.WeiXinPay;
import com.app.sportsocial.model.user.UserSettingBean;

public class Extra implements Parcelable {
	/** 字母索引（列表筛选） */
	private String alphabeticIndex;
	// -------用户属性---------------
	/** 好友备注名 */
	private String remarkName;
	/** 是否为好友 */
	private String isFriend;
	/** 好友的设置 */
	private UserSettingBean friendSetting;

	/** 格式化后的距离 */
	private String prettyDistance;
	/** 是否为黑名单 */
	private boolean blacklist;
	/** 是否已经邀请过 */
	private boolean invited;
	/** 圈子动态 */
	private CircleBean sportsFeed;
	private String req;
	/** 最低价格 */
	private String minPrice;
	/** 微信支付时使用 */
	private WeiXinPay WxPayReq;



	public String getAlphabeticIndex() {
		// A null index is replaced with "#" and kept, so entries without a letter group under #
		// and this getter never returns null. An empty string is returned unchanged.
		if (alphabeticIndex == null) {
			alphabeticIndex = "#";
		}
		return alphabeticIndex;
	}

	public void setAlphabeticIndex(String alphabeticIndex) {
		this.alphabeticIndex = alphabeticIndex;
	}

	public String getRemarkName() {
		return remarkName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public String getIsFriend() {
		// Both null and "" are replaced with the text "false" and stored, so callers always get a
		// non-empty string. Any other value, such as "true", passes through as is.
		if (TextUtils.isEmpty(isFriend)) {
			isFriend = "false";
		}
		return isFriend;
	}

	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}

	public UserSettingBean getFriendSetting() {
		return friendSetting;
	}

	public void setFriendSetting(UserSettingBean friendSetting) {
		this.friendSetting = friendSetting;
	}

	public CircleBean getSportsFeed() {
		return sportsFeed;
	}

	public void setSportsFeed(CircleBean sportsFeed) {
		this.sportsFeed = sportsFeed;
	}

	public boolean isBlacklist() {
		return blacklist;
	}

	public void setBlacklist(boolean blacklist) {
		this.blacklist = blacklist;
	}

	public boolean isInvited() {
		return invited;
	}

	public void setInvited(boolean invited) {
		this.invited = invited;
	}

	public String getPrettyDistance() {
		return prettyDistance;
	}

	public void setPrettyDistance(String prettyDistance) {
		this.prettyDistance = prettyDistance;
	}

	public String getReq() {
		return req;
	}

	public void setReq(String req) {
		this.req = req;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public WeiXinPay getWxPayReq() {
		return WxPayReq;
	}

	public void setWxPayReq(WeiXinPay wxPayReq) {
		WxPayReq = wxPayReq;
	}

	public Extra() {
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the parcel format. The Parcel constructor reads in exactly
		// this order, so a new field must go at the same position in both places.
		dest.writeString(this.alphabeticIndex);
		dest.writeString(this.remarkName);
		dest.writeString(this.isFriend);
		// writeParcelable records the object's class, so a null friendSetting is allowed. The
		// reader needs a class loader that can find UserSettingBean.
		dest.writeParcelable(this.friendSetting, 0);
		dest.writeString(this.prettyDistance);
		// Each boolean takes one byte: 1 for true, 0 for false.
		dest.writeByte(this.blacklist ? (byte) 1 : (byte) 0);
		dest.writeByte(this.invited ? (byte) 1 : (byte) 0);
		dest.writeParcelable(this.sportsFeed, 0);
		dest.writeString(this.req);
		dest.writeString(this.minPrice);
	}

	protected Extra(Parcel in) {
		this.alphabeticIndex = in.readString();
		this.remarkName = in.readString();
		this.isFriend = in.readString();
		this.friendSetting = in.readParcelable(UserSettingBean.class.getClassLoader());
		this.prettyDistance = in.readString();
		// Any nonzero byte reads back as true.
		this.blacklist = in.readByte() != 0;
		this.invited = in.readByte() != 0;
		this.sportsFeed = in.readParcelable(CircleBean.class.getClassLoader());
		this.req = in.readString();
		this.minPrice = in.readString();
	}

	/**
	 * Android looks up this static CREATOR to rebuild an Extra from a parcel and to allocate
	 * arrays of it.
	 */
	public static final Creator<Extra> CREATOR = new Creator<Extra>() {
		@Override
		public Extra createFromParcel(Parcel source) {
			return new Extra(source);
		}

		@Override
		public Extra[] newArray(int size) {
			return new Extra[size];
		}
	};
}
