/*
 * Holds a group id, a group name and an apply fee, all as strings, and implements Parcelable so
 * instances can be written to and rebuilt from an Android Parcel.
 */
package com.app.sportsocial.model.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityGroup implements Parcelable{

    private String id;
    private String groupName;
    private String applyFee;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyFee() {
        return applyFee;
    }

    public void setApplyFee(String applyFee) {
        this.applyFee = applyFee;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel reads are positional, so this write order of id, groupName, applyFee must match
        // the reads in the Parcel constructor exactly; a null string is written and read back as
        // null.
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        dest.writeString(this.applyFee);
    }

    public ActivityGroup() {
    }

    protected ActivityGroup(Parcel in) {
        this.id = in.readString();
        this.groupName = in.readString();
        this.applyFee = in.readString();
    }

    /**
     * The static CREATOR is what the Android framework looks up to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ActivityGroup> CREATOR = new Parcelable.Creator<ActivityGroup>() {
        @Override
        public ActivityGroup createFromParcel(Parcel source) {
            return new ActivityGroup(source);
        }

        @Override
        public ActivityGroup[] newArray(int size) {
            return new ActivityGroup[size];
        }
    };
}
