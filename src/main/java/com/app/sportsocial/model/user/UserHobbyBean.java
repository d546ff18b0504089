/*
 * Describes one sport tag with an id, a name and an icon URL, plus a selection flag for pickers,
 * and passes between screens as a Parcelable. equals and hashCode use only id, so a tag picked in
 * one list is found in another by its id. The parcel holds id, name, icon URL and the flag byte in
 * that order, and the constructor reads them back in the same order.
 */
package com.app.sportsocial.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sport tag (hobby) of a user or venue.
 */
public class UserHobbyBean implements Parcelable {

    private String id;
    private String tagName;
    private String tagIconUrl;
    /**
     * Client selection state; it travels in the parcel but plays no part in equals or hashCode.
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagIconUrl() {
        return tagIconUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Tags are the same when their ids are.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        // A null id never matches, so two tags without ids are unequal, and a tag with a null id
        // does not even equal itself.
        return id != null && id.equals(((UserHobbyBean) obj).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public UserHobbyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.tagName);
        dest.writeString(this.tagIconUrl);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected UserHobbyBean(Parcel in) {
        this.id = in.readString();
        this.tagName = in.readString();
        this.tagIconUrl = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserHobbyBean> CREATOR = new Parcelable.Creator<UserHobbyBean>() {
        @Override
        public UserHobbyBean createFromParcel(Parcel source) {
            return new UserHobbyBean(source);
        }

        @Override
        public UserHobbyBean[] newArray(int size) {
            return new UserHobbyBean[size];
        }
    };
}
