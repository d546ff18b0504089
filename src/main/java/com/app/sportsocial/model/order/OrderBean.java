/*
 * Carries one order between screens as a Parcelable: name, status, type, price, time, trade
 * number, the booked buckets, and a flag for whether an activity may be created from it.
 * writeToParcel and the Parcel constructor must keep the same field order and types: seven
 * strings, then the typed bucket list, then one byte for the flag. Changing one side alone shifts
 * every later read, and CREATOR is how the system rebuilds the order from a parcel.
 */
package com.app.sportsocial.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.site.BucketBean;

import java.util.ArrayList;

/**
 * Order of booked venue time or of a match application.
 */
public class OrderBean implements Parcelable {

    private String id;
    private String orderName;
    private String orderStatus;
    /**
     * A free string; nothing here enforces the two values listed.
     */
    private String orderType;//SportTimeOrder or ActivityApplyOrder
    /**
     * The price is kept as text, so any arithmetic needs parsing by the caller.
     */
    private String price;
    private String orderTime;
    private String outTradeNo;
    /**
     * Booked time slots. BucketBean must be Parcelable because the list is written with
     * writeTypedList.
     */
    private ArrayList<BucketBean> bucketList;
    private boolean canCreateActivity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public ArrayList<BucketBean> getBucketList() {
        return bucketList;
    }

    public void setBucketList(ArrayList<BucketBean> bucketList) {
        this.bucketList = bucketList;
    }

    public boolean isCanCreateActivity() {
        return canCreateActivity;
    }

    public void setCanCreateActivity(boolean canCreateActivity) {
        this.canCreateActivity = canCreateActivity;
    }

    public OrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderName);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderType);
        dest.writeString(this.price);
        dest.writeString(this.orderTime);
        dest.writeString(this.outTradeNo);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null. An order with no buckets therefore stays null rather than becoming an empty list.
        dest.writeTypedList(this.bucketList);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.canCreateActivity ? (byte) 1 : (byte) 0);
    }

    protected OrderBean(Parcel in) {
        this.id = in.readString();
        this.orderName = in.readString();
        this.orderStatus = in.readString();
        this.orderType = in.readString();
        this.price = in.readString();
        this.orderTime = in.readString();
        this.outTradeNo = in.readString();
        this.bucketList = in.createTypedArrayList(BucketBean.CREATOR);
        this.canCreateActivity = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
