/*
 * Holds three string forms of one day and passes them between Android components as a Parcelable.
 * The fields are written and read back in the order date, time, dateTime. The strings are stored
 * as given; nothing here parses them or checks that they match the formats named in the class
 * comment.
 */
package com.app.sportsocial.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bookable day of the booking screen: short date ("MM/dd"), weekday mark and full date ("yyyy-MM-dd").
 */
public class SiteDateBean implements Parcelable {

    private String date;
    private String time;
    private String dateTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public SiteDateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. All three fields are strings, so a mismatch
        // raises no error and silently exchanges values.
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.dateTime);
    }

    /**
     * Protected, so other code rebuilds instances through CREATOR; each read takes the string at
     * the same position as its write.
     */
    protected SiteDateBean(Parcel in) {
        this.date = in.readString();
        this.time = in.readString();
        this.dateTime = in.readString();
    }

    public static final Parcelable.Creator<SiteDateBean> CREATOR = new Parcelable.Creator<SiteDateBean>() {
        @Override
        public SiteDateBean createFromParcel(Parcel source) {
            return new SiteDateBean(source);
        }

        @Override
        public SiteDateBean[] newArray(int size) {
            return new SiteDateBean[size];
        }
    };
}
