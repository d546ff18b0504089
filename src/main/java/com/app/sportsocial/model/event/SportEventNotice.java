/*
 * Holds the text of a match announcement and moves it between Android components as a Parcelable.
 * writeToParcel writes the single content string, and the Parcel constructor reads it back when
 * CREATOR rebuilds the object.
 */
package com.app.sportsocial.model.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Announcement of a match.
 */
public class SportEventNotice implements Parcelable {

    /**
     * May be null; Parcel writes a null string as null and reads it back as null.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SportEventNotice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    protected SportEventNotice(Parcel in) {
        this.content = in.readString();
    }

    public static final Parcelable.Creator<SportEventNotice> CREATOR = new Parcelable.Creator<SportEventNotice>() {
        @Override
        public SportEventNotice createFromParcel(Parcel source) {
            return new SportEventNotice(source);
        }

        @Override
        public SportEventNotice[] newArray(int size) {
            return new SportEventNotice[size];
        }
    };
}
