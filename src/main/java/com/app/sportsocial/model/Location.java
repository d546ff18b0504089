/*
 * Holds a coordinate pair as strings and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the two fields in the same order, latitude then
 * longitude. CREATOR is the static entry point Android uses to rebuild instances and arrays.
 */
package com.app.sportsocial.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Latitude and longitude of a place, both kept as the server's strings.
 */
public class Location implements Parcelable {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Location() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this exact order; reordering either side silently swaps
        // latitude and longitude, since both are strings.
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    protected Location(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * Must be a public static field named CREATOR; the Parcelable mechanism looks it up to create
     * instances and arrays.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
