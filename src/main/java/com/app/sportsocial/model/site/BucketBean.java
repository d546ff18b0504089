/*
 * Holds one entry of a venue's sportTimeBuckets list: venue name, open date, price, opening hours,
 * an order number, tag data, a status string, selection and show flags, and references to its
 * sub-venue and parent site. It implements Parcelable for passing through a Parcel, and equality
 * and hashing depend on id alone, so two copies of the same bucket, such as one rebuilt from a
 * Parcel, compare equal.
 */
package com.app.sportsocial.model.site;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.SiteDateBean;
import com.app.sportsocial.model.user.UserHobbyBean;

public class BucketBean implements Parcelable {
    private String id;
    private String venueName;//一级场馆名
    private String openDate;//开放日
    private String price;//场地价格
    private OpenDay openingHours;//今日开放时间段
    /**
     * A primitive int, so an unset order reads as 0 and survives parceling as 0.
     */
    private int order;
    private String tagName;
    private String bucketStatus;//篮子的状态
    private SiteDateBean siteDateBean;//用作特殊的标记
    private boolean isSelect;

    private boolean isShow;
    private VenueBean subVenue;

    public VenueBean getSubVenue() {
        return subVenue;
    }

    public void setSubVenue(VenueBean subVenue) {
        this.subVenue = subVenue;
    }

    private UserHobbyBean tag;

    public UserHobbyBean getTag() {
        return tag;
    }

    public void setTag(UserHobbyBean tag) {
        this.tag = tag;
    }

    private SiteBean venue;

    public SiteBean getVenue() {
        return venue;
    }

    public void setVenue(SiteBean venue) {
        this.venue = venue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public OpenDay getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(OpenDay openingHours) {
        this.openingHours = openingHours;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public SiteDateBean getSiteDateBean() {
        return siteDateBean;
    }

    public void setSiteDateBean(SiteDateBean siteDateBean) {
        this.siteDateBean = siteDateBean;
    }


    public String getBucketStatus() {
        return bucketStatus;
    }

    public void setBucketStatus(String bucketStatus) {
        this.bucketStatus = bucketStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public int hashCode() {
        // Requires id to be non-null; beans that are equal share a non-null id, so they hash
        // alike.
        return this.id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if(obj != null && this.getClass() == obj.getClass()){
            BucketBean bean = (BucketBean) obj;
            // Both ids must be non-null, so a bucket without an id equals no bucket, itself
            // included, and cannot be found by contains or indexOf.
            if(this.id != null && bean.id != null && this.id.equals(bean.id)){
                ret = true;
            }
        }
        return ret;
    }

    public BucketBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel format: the constructor below reads id, venueName, openDate,
        // price, openingHours, order, tagName, bucketStatus, siteDateBean, isSelect, isShow,
        // subVenue, tag, venue in exactly this order, and any field added must take the same slot
        // on both sides.
        dest.writeString(this.id);
        dest.writeString(this.venueName);
        dest.writeString(this.openDate);
        dest.writeString(this.price);
        dest.writeParcelable(this.openingHours, 0);
        dest.writeInt(this.order);
        dest.writeString(this.tagName);
        dest.writeString(this.bucketStatus);
        dest.writeParcelable(this.siteDateBean, 0);
        // Booleans go out as one byte, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        // Writing recurses into subVenue and venue, and VenueBean in turn writes its bucket list,
        // so the linked objects must form a tree; a bucket whose subVenue lists that same bucket
        // would recurse without end.
        dest.writeParcelable(this.subVenue, 0);
        dest.writeParcelable(this.tag, 0);
        dest.writeParcelable(this.venue, 0);
    }

    protected BucketBean(Parcel in) {
        this.id = in.readString();
        this.venueName = in.readString();
        this.openDate = in.readString();
        this.price = in.readString();
        // Each nested object is read with its own class loader, and a null reference passed to
        // writeParcelable reads back here as null.
        this.openingHours = in.readParcelable(OpenDay.class.getClassLoader());
        this.order = in.readInt();
        this.tagName = in.readString();
        this.bucketStatus = in.readString();
        this.siteDateBean = in.readParcelable(SiteDateBean.class.getClassLoader());
        this.isSelect = in.readByte() != 0;
        this.isShow = in.readByte() != 0;
        this.subVenue = in.readParcelable(VenueBean.class.getClassLoader());
        this.tag = in.readParcelable(UserHobbyBean.class.getClassLoader());
        this.venue = in.readParcelable(SiteBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BucketBean> CREATOR = new Parcelable.Creator<BucketBean>() {
        @Override
        public BucketBean createFromParcel(Parcel source) {
            return new BucketBean(source);
        }

        @Override
        public BucketBean[] newArray(int size) {
            return new BucketBean[size];
        }
    };
}
