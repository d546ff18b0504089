/*
 * Describes one image by its access URLs plus four client-side ints that record where and how
 * large it was shown. It is both Parcelable, for passing between Android components, and
 * Serializable, which falls back to default Java serialization of all fields. The Parcelable form
 * is a fixed sequence of four strings followed by four ints, and the Parcel constructor reads them
 * back in the same order.
 */
package com.app.sportsocial.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Picture on the server in its sizes; the location and size fields are set on the client
 * to remember where a thumbnail was shown.
 */
public class Picture implements Parcelable, Serializable {

    private String url_280_280;
    private String scaleAccessUrl;
    private String rawAccessUrl;
    private String shareUrl;
    /**
     * The four position and size ints default to 0 until their setters assign them.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;

    public String getUrl_280_280() {
        return url_280_280;
    }

    public void setUrl_280_280(String url_280_280) {
        this.url_280_280 = url_280_280;
    }

    public String getScaleAccessUrl() {
        return scaleAccessUrl;
    }

    public void setScaleAccessUrl(String scaleAccessUrl) {
        this.scaleAccessUrl = scaleAccessUrl;
    }

    public String getRawAccessUrl() {
        return rawAccessUrl;
    }

    public void setRawAccessUrl(String rawAccessUrl) {
        this.rawAccessUrl = rawAccessUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Picture() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: strings first, then ints. The Parcel constructor
        // must mirror it exactly, or values land in the wrong fields; for example, swapping two
        // int reads would put width into locationX.
        dest.writeString(this.url_280_280);
        dest.writeString(this.scaleAccessUrl);
        dest.writeString(this.rawAccessUrl);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.locationX);
        dest.writeInt(this.locationY);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Mirrors writeToParcel field for field; it is protected, so outside code rebuilds instances
     * through CREATOR.
     */
    protected Picture(Parcel in) {
        this.url_280_280 = in.readString();
        this.scaleAccessUrl = in.readString();
        this.rawAccessUrl = in.readString();
        this.shareUrl = in.readString();
        this.locationX = in.readInt();
        this.locationY = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Rebuilds a Picture by calling the Parcel constructor, and supplies typed arrays for array
     * reads.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
