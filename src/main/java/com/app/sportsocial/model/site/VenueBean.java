/*
 * Holds one sub-venue: its id, name, sport tag and list of time buckets, and implements Parcelable
 * so that list and tag travel with it through a Parcel.
 */
package com.app.sportsocial.model.site;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.user.UserHobbyBean;

import java.util.ArrayList;

public class VenueBean implements Parcelable {

    private String id;
    private String subVenueName;
    private UserHobbyBean sportTag;
    private ArrayList<BucketBean> sportTimeBuckets;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserHobbyBean getSportTag() {
        return sportTag;
    }

    public void setSportTag(UserHobbyBean sportTag) {
        this.sportTag = sportTag;
    }

    public String getSubVenueName() {
        return subVenueName;
    }

    public void setSubVenueName(String subVenueName) {
        this.subVenueName = subVenueName;
    }

    public ArrayList<BucketBean> getSportTimeBuckets() {
        return sportTimeBuckets;
    }

    public void setSportTimeBuckets(ArrayList<BucketBean> sportTimeBuckets) {
        this.sportTimeBuckets = sportTimeBuckets;
    }

    public VenueBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, subVenueName, sportTag, sportTimeBuckets must match the reads in the
        // Parcel constructor one for one.
        dest.writeString(this.id);
        dest.writeString(this.subVenueName);
        dest.writeParcelable(this.sportTag, 0);
        // Each BucketBean written here also writes its own subVenue, so a bucket pointing back to
        // this VenueBean would recurse without end.
        dest.writeTypedList(this.sportTimeBuckets);
    }

    protected VenueBean(Parcel in) {
        this.id = in.readString();
        this.subVenueName = in.readString();
        this.sportTag = in.readParcelable(UserHobbyBean.class.getClassLoader());
        // Uses BucketBean.CREATOR to rebuild each element, giving new bucket instances that still
        // equal the originals by id; a null list comes back as null.
        this.sportTimeBuckets = in.createTypedArrayList(BucketBean.CREATOR);
    }

    public static final Parcelable.Creator<VenueBean> CREATOR = new Parcelable.Creator<VenueBean>() {
        @Override
        public VenueBean createFromParcel(Parcel source) {
            return new VenueBean(source);
        }

        @Override
        public VenueBean[] newArray(int size) {
            return new VenueBean[size];
        }
    };
}
