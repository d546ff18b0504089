/*
 * Describes one day's opening window as two time strings and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor write and read openTime, then closeTime, so
 * both must keep that order.
 */
package com.app.sportsocial.model.site;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opening hours of one day, open and close time as "HH:mm".
 */
public class OpenDay implements Parcelable {

    /**
     * Nothing here parses or checks the times, so a close time earlier than the open time is
     * stored as given.
     */
    private String openTime;
    private String closeTime;

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public OpenDay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
    }

    protected OpenDay(Parcel in) {
        this.openTime = in.readString();
        this.closeTime = in.readString();
    }

    public static final Parcelable.Creator<OpenDay> CREATOR = new Parcelable.Creator<OpenDay>() {
        @Override
        public OpenDay createFromParcel(Parcel source) {
            return new OpenDay(source);
        }

        @Override
        public OpenDay[] newArray(int size) {
            return new OpenDay[size];
        }
    };
}
