/*
 * Holds one user setting entry and lets it be passed between Android components as a Parcelable.
 * The entry has an int type, a title, a selected flag, two feed-visibility flags and an Extra.
 * writeToParcel flattens the fields, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads them back in the same sequence.
 */
package com.app.sportsocial.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Extra;

public class UserSettingBean implements Parcelable {

    private int type;
    private String title;
    private boolean isSelect;
    private boolean blockFriendViewMyFeed;
    private Extra ext;
    private boolean notViewFriendFeed;

    public boolean isNotViewFriendFeed() {
        return notViewFriendFeed;
    }

    public void setNotViewFriendFeed(boolean notViewFriendFeed) {
        this.notViewFriendFeed = notViewFriendFeed;
    }

    public boolean isBlockFriendViewMyFeed() {
        return blockFriendViewMyFeed;
    }

    public void setBlockFriendViewMyFeed(boolean blockFriendViewMyFeed) {
        this.blockFriendViewMyFeed = blockFriendViewMyFeed;
    }

    public Extra getExt() {
        return ext;
    }

    public void setExt(Extra ext) {
        this.ext = ext;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public UserSettingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: type, title, three flag
        // bytes, then ext. Reordering or adding a field on only one side shifts every later read
        // onto the wrong value.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        // Each boolean takes one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockFriendViewMyFeed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notViewFriendFeed ? (byte) 1 : (byte) 0);
        // ext is written last with flags 0. The reader passes Extra's class loader so that the
        // nested Parcelable class can be resolved.
        dest.writeParcelable(this.ext, 0);
    }

    protected UserSettingBean(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.isSelect = in.readByte() != 0;
        this.blockFriendViewMyFeed = in.readByte() != 0;
        this.notViewFriendFeed = in.readByte() != 0;
        this.ext = in.readParcelable(Extra.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to unparcel the type. newArray only allocates a
     * typed array of the requested size with every slot null.
     */
    public static final Creator<UserSettingBean> CREATOR = new Creator<UserSettingBean>() {
        @Override
        public UserSettingBean createFromParcel(Parcel source) {
            return new UserSettingBean(source);
        }

        @Override
        public UserSettingBean[] newArray(int size) {
            return new UserSettingBean[size];
        }
    };
}
