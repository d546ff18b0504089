/*
 * Holds a venue's data: contact details, district, supported sport tags, sub-venues, opening hours
 * for workdays and other days, a selected sub-venue, location, ratings, a logo and pictures. It
 * implements Parcelable so a whole site, with every nested list and object, can travel through a
 * Parcel, and it has no equals or hashCode override, so two sites compare equal only when they are
 * the same instance.
 */
package com.app.sportsocial.model.site;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Extra;
import com.app.sportsocial.model.Location;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.user.UserHobbyBean;

import java.util.ArrayList;

public class SiteBean implements Parcelable {

    private Extra ext;
    private String id;
    private String venueName;
    private String venueDesc;
    private String tel;
    private String address;
    private DistrictBean district;//场馆的行政区域

    private ArrayList<UserHobbyBean> tagList;//场馆支持的运动类型
    private ArrayList<VenueBean> subVenues; //场馆的二级场馆列表
    private OpenDay openingHoursInWorkday;//场馆上班时间开放的时间列表
    private OpenDay openingHoursExceptWorkday;//场馆非上班时间开放的时间列表

    /**
     * Parceled with writeStringList and rebuilt by createStringArrayList, so a null list stays
     * null.
     */
    private ArrayList<String> lists;

    private VenueBean selectVenues;//场馆中选中的二级场馆
    private Location location;//场地所在位置
    /**
     * Primitive, so an unset count reads as 0, and the rating below as 0.0f.
     */
    private int ratingCount;//综合评论条数
    private float rating;//综合评论评分
    /**
     * The three sub-ratings are strings while rating is a float; nothing here converts between
     * them.
     */
    private String ratingEnv;//综合评论——环境评分
    private String ratingSev;//综合评论——服务评分
    private String ratingComp;//综合评论——满意度评分

    private Picture logo;
    private ArrayList<Picture> pictures;

    public Extra getExt() {
        return ext;
    }

    public void setExt(Extra ext) {
        this.ext = ext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenueDesc() {
        return venueDesc;
    }

    public void setVenueDesc(String venueDesc) {
        this.venueDesc = venueDesc;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<UserHobbyBean> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<UserHobbyBean> tagList) {
        this.tagList = tagList;
    }

    public ArrayList<VenueBean> getSubVenues() {
        return subVenues;
    }

    public void setSubVenues(ArrayList<VenueBean> subVenues) {
        this.subVenues = subVenues;
    }

    public OpenDay getOpeningHoursInWorkday() {
        return openingHoursInWorkday;
    }

    public void setOpeningHoursInWorkday(OpenDay openingHoursInWorkday) {
        this.openingHoursInWorkday = openingHoursInWorkday;
    }

    public OpenDay getOpeningHoursExceptWorkday() {
        return openingHoursExceptWorkday;
    }

    public void setOpeningHoursExceptWorkday(OpenDay openingHoursExceptWorkday) {
        this.openingHoursExceptWorkday = openingHoursExceptWorkday;
    }

    public ArrayList<String> getLists() {
        return lists;
    }

    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    public VenueBean getSelectVenues() {
        // Parceled as a single VenueBean right after subVenues, so after a Parcel round trip it is
        // a separate object, not the same instance as any entry of subVenues.
        return selectVenues;
    }

    public void setSelectVenues(VenueBean selectVenues) {
        this.selectVenues = selectVenues;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getRatingEnv() {
        return ratingEnv;
    }

    public void setRatingEnv(String ratingEnv) {
        this.ratingEnv = ratingEnv;
    }

    public String getRatingSev() {
        return ratingSev;
    }

    public void setRatingSev(String ratingSev) {
        this.ratingSev = ratingSev;
    }

    public String getRatingComp() {
        return ratingComp;
    }

    public void setRatingComp(String ratingComp) {
        this.ratingComp = ratingComp;
    }

    public Picture getLogo() {
        return logo;
    }

    public void setLogo(Picture logo) {
        this.logo = logo;
    }

    public ArrayList<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<Picture> pictures) {
        this.pictures = pictures;
    }

    public DistrictBean getDistrict() {
        return district;
    }

    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    /**
     * Leaves every reference field null and the numbers at 0 until setters fill them.
     */
    public SiteBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence, not the field declaration order, is the Parcel format: selectVenues
        // comes before the opening hours, logo and pictures before location, lists and the ratings
        // after them, and district last. The Parcel constructor must read in this exact sequence,
        // and a field added must take the same slot on both sides.
        dest.writeParcelable(this.ext, 0);
        dest.writeString(this.id);
        dest.writeString(this.venueName);
        dest.writeString(this.venueDesc);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        // writeTypedList writes a count followed by each element, or -1 for a null list, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.tagList);
        // Each sub-venue writes its bucket list, and each bucket writes its own venue SiteBean, so
        // a site reachable from its own buckets would make this recurse without end.
        dest.writeTypedList(this.subVenues);
        dest.writeParcelable(this.selectVenues, 0);
        dest.writeParcelable(this.openingHoursInWorkday, 0);
        dest.writeParcelable(this.openingHoursExceptWorkday, 0);
        dest.writeParcelable(this.logo, 0);
        dest.writeTypedList(this.pictures);
        dest.writeParcelable(this.location, 0);
        dest.writeStringList(this.lists);

        dest.writeInt(this.ratingCount);
        // The int and float are written directly, so they cannot carry null and come back as the
        // same numbers.
        dest.writeFloat(this.rating);
        dest.writeString(this.ratingEnv);
        dest.writeString(this.ratingSev);
        dest.writeString(this.ratingComp);
        dest.writeParcelable(this.district, 0);
    }

    protected SiteBean(Parcel in) {
        // Reads mirror the write sequence one for one; each nested Parcelable uses its own class
        // loader and each typed list uses its element type's CREATOR.
        this.ext = in.readParcelable(Extra.class.getClassLoader());
        this.id = in.readString();
        this.venueName = in.readString();
        this.venueDesc = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
        this.tagList = in.createTypedArrayList(UserHobbyBean.CREATOR);
        this.subVenues = in.createTypedArrayList(VenueBean.CREATOR);
        this.selectVenues = in.readParcelable(VenueBean.class.getClassLoader());
        this.openingHoursInWorkday = in.readParcelable(OpenDay.class.getClassLoader());
        this.openingHoursExceptWorkday = in.readParcelable(OpenDay.class.getClassLoader());
        this.logo = in.readParcelable(Picture.class.getClassLoader());
        this.pictures = in.createTypedArrayList(Picture.CREATOR);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.lists = in.createStringArrayList();
        this.ratingCount = in.readInt();
        this.rating = in.readFloat();
        this.ratingEnv = in.readString();
        this.ratingSev = in.readString();
        this.ratingComp = in.readString();
        this.district = in.readParcelable(DistrictBean.class.getClassLoader());
    }

    /**
     * Looked up by the framework, and through readParcelable in BucketBean, to rebuild sites from
     * a Parcel.
     */
    public static final Parcelable.Creator<SiteBean> CREATOR = new Parcelable.Creator<SiteBean>() {
        @Override
        public SiteBean createFromParcel(Parcel source) {
            return new SiteBean(source);
        }

        @Override
        public SiteBean[] newArray(int size) {
            return new SiteBean[size];
        }
    };
}
