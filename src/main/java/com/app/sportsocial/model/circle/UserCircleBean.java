/*
 * Bundles a user, that user's list of feed items and a home banner picture, and makes the bundle
 * Parcelable for passing between Android components. writeToParcel writes owner, banner, then the
 * list, and the Parcel constructor reads them back in that same order. This order differs from the
 * order the fields are declared.
 */
package com.app.sportsocial.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.user.UserBean;

public class UserCircleBean implements Parcelable {
	private UserBean owner;
	/** 用户圈子列表 */
	private java.util.ArrayList<CircleBean> sportsFeedList;
	private Picture homeBanner;

	public UserBean getOwner() {
		return owner;
	}

	public void setOwner(UserBean owner) {
		this.owner = owner;
	}

	public java.util.ArrayList<CircleBean> getSportsFeedList() {
		return sportsFeedList;
	}

	public void setSportsFeedList(java.util.ArrayList<CircleBean> sportsFeedList) {
		this.sportsFeedList = sportsFeedList;
	}

	public Picture getHomeBanner() {
		return homeBanner;
	}

	public void setHomeBanner(Picture homeBanner) {
		this.homeBanner = homeBanner;
	}

	public UserCircleBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The writes must stay in step with the Parcel constructor: owner, homeBanner, then the
		// list.
		dest.writeParcelable(this.owner, 0);
		dest.writeParcelable(this.homeBanner, 0);
		// writeTypedList writes a length followed by each element. A null list is written as -1,
		// which createTypedArrayList turns back into null, so null survives the round trip.
		dest.writeTypedList(sportsFeedList);
	}

	protected UserCircleBean(Parcel in) {
		this.owner = in.readParcelable(UserBean.class.getClassLoader());
		this.homeBanner = in.readParcelable(Picture.class.getClassLoader());
		// Each element is rebuilt with CircleBean.CREATOR, so CircleBean's own writeToParcel and
		// constructor must agree.
		this.sportsFeedList = in.createTypedArrayList(CircleBean.CREATOR);
	}

	/**
	 * Android looks up this static CREATOR to rebuild a UserCircleBean from a parcel, including
	 * inside lists.
	 */
	public static final Creator<UserCircleBean> CREATOR = new Creator<UserCircleBean>() {
		@Override
		public UserCircleBean createFromParcel(Parcel source) {
			return new UserCircleBean(source);
		}

		@Override
		public UserCircleBean[] newArray(int size) {
			return new UserCircleBean[size];
		}
	};
}
