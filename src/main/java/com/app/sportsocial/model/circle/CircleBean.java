/*
 * Models one feed post: its text, its send time, three counters, the owning user, and lists of
 * pictures and liking users. It travels between Android components as a Parcelable, where
 * writeToParcel and the Parcel constructor walk the fields in the same order. The nested owner and
 * lists are written by their own Parcelable code, so Picture and UserBean must keep their write
 * and read orders matched as well.
 */
package com.app.sportsocial.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.user.UserBean;

import java.util.ArrayList;

/**
 * Sports feed (circle) entry.
 */
public class CircleBean implements Parcelable {

    private String id;
    private String content;
    private String sendTime;
    /**
     * The counters are plain ints set from outside; nothing here keeps praise equal to the size of
     * praiseUserList.
     */
    private int praise;
    private int forward;
    private int reply;
    private UserBean owner;
    private ArrayList<Picture> resourcesList;
    private ArrayList<UserBean> praiseUserList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getForward() {
        return forward;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public UserBean getOwner() {
        return owner;
    }

    public void setOwner(UserBean owner) {
        this.owner = owner;
    }

    public ArrayList<Picture> getResourcesList() {
        return resourcesList;
    }

    public void setResourcesList(ArrayList<Picture> resourcesList) {
        this.resourcesList = resourcesList;
    }

    public ArrayList<UserBean> getPraiseUserList() {
        return praiseUserList;
    }

    public void setPraiseUserList(ArrayList<UserBean> praiseUserList) {
        this.praiseUserList = praiseUserList;
    }

    public CircleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.sendTime);
        dest.writeInt(this.praise);
        dest.writeInt(this.forward);
        dest.writeInt(this.reply);
        // A flags value of 0 requests no special write behaviour. writeParcelable records the
        // class name, and a null owner is written as a null marker and read back as null.
        dest.writeParcelable(this.owner, 0);
        // writeTypedList stores a null list as length -1, which createTypedArrayList turns back
        // into null rather than into an empty list.
        dest.writeTypedList(this.resourcesList);
        dest.writeTypedList(this.praiseUserList);
    }

    protected CircleBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.sendTime = in.readString();
        this.praise = in.readInt();
        this.forward = in.readInt();
        this.reply = in.readInt();
        // The class loader lets the Parcel find UserBean when it rebuilds the owner from its
        // recorded class name.
        this.owner = in.readParcelable(UserBean.class.getClassLoader());
        // Typed-list reads use the element type's CREATOR directly, with no class name stored per
        // element, so the element type must match what writeToParcel wrote.
        this.resourcesList = in.createTypedArrayList(Picture.CREATOR);
        this.praiseUserList = in.createTypedArrayList(UserBean.CREATOR);
    }

    public static final Parcelable.Creator<CircleBean> CREATOR = new Parcelable.Creator<CircleBean>() {
        @Override
        public CircleBean createFromParcel(Parcel source) {
            return new CircleBean(source);
        }

        @Override
        public CircleBean[] newArray(int size) {
            return new CircleBean[size];
        }
    };
}
