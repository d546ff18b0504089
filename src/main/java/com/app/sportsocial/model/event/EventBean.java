/*
 * Carries all of one event's data: texts, times and money as strings, counters, flags, nested
 * users, venue, tag, pictures, chat group, notices, groups and an Extra. The protected constructor
 * rebuilds it from an Android Parcel and must read every field in exactly the order writeToParcel
 * writes it. Booleans travel as single bytes and nested objects through their own Parcelable code.
 * Three fields have a getter but no setter, and inside this class only the Parcel constructor
 * assigns them. sportsFeedsCount is parcelled but its list is not, so after a round trip the count
 * may be non-zero while sportsFeeds is null.
 */
package com.app.sportsocial.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Extra;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.model.user.UserHobbyBean;

import java.util.ArrayList;

/**
 * Sports activity or match (competition) with its organiser, members, venue and pictures.
 */
public class EventBean implements Parcelable {

    private String id;
    private String status;//END, DISSOLVED or running
    private String activityTitle;
    private String activityDesc;
    private String holdTime;//开始时间
    private String regEndTime;//结束时间
    /**
     * topNum and bottomNum are stored as given; nothing here checks them against each other or
     * against registerNum.
     */
    private int topNum;
    private int bottomNum;
    /**
     * A separate counter, not derived from the size of registerList, so the two can disagree.
     */
    private int registerNum;
    private int viewCount;
    /**
     * Money is kept as a string, so no parsing or rounding happens in this class.
     */
    private String avgMoney;//人均消费
    private String shareLink;
    private boolean orderSportVenue;//是否预订了场地
    private String sportVenueName;
    /**
     * sportVenue and sportVenueName are independent; setting one does not update the other.
     */
    private SiteBean sportVenue;
    private UserHobbyBean tag;
    /**
     * alertSwitch and alartDate are independent; nothing clears the date when the switch is turned
     * off.
     */
    private boolean alertSwitch;//是否提醒
    private String alartDate;//提醒时间
    /**
     * The competition-only strings below are held whatever competition says; nothing here empties
     * them for ordinary activities.
     */
    private boolean competition;//是否为赛事
    private boolean applay;//是否已报名
    private boolean favorite;
    private String competitionType;//INDIVIDUAL or TEAM
    private String prize;
    private String applicationFeeNote;
    private String rules;
    private String requirements;
    private String organizers;
    private String misc;
    /**
     * applyStatus and myActivityStatus have no setter; within this class only the Parcel
     * constructor assigns them.
     */
    private String applyStatus;
    private String myActivityStatus;
    /**
     * organiser is a single UserBean kept apart from registerList; nothing here adds the organiser
     * to, or removes them from, that list.
     */
    private UserBean organiser;
    private ArrayList<UserBean> registerList;
    private ArrayList<UserBean> applicantList;
    private Picture logo;
    /**
     * remoteResources has only a getter; within this class only the Parcel constructor assigns it.
     */
    private Picture remoteResources;
    private ArrayList<Picture> pictures;
    /**
     * chatGroup is written with writeParcelable, so GroupBean's own write and read order governs
     * its part of the stream.
     */
    private GroupBean chatGroup;
    private ArrayList<SportEventNotice> announcements;
    /**
     * This count is parcelled, but the sportsFeeds list beside it is not, so a rebuilt event keeps
     * the number while the list is null.
     */
    private int sportsFeedsCount;
    private ArrayList<CircleCommentBean> sportsFeeds;
    /**
     * Read back with ActivityGroup.CREATOR, just as announcements use SportEventNotice.CREATOR, so
     * both element types must stay Parcelable with matched orders.
     */
    private ArrayList<ActivityGroup> activityGroupList;
    private Extra ext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public String getRegEndTime() {
        return regEndTime;
    }

    public void setRegEndTime(String regEndTime) {
        this.regEndTime = regEndTime;
    }

    public int getTopNum() {
        return topNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public int getBottomNum() {
        return bottomNum;
    }

    public void setBottomNum(int bottomNum) {
        this.bottomNum = bottomNum;
    }

    public int getRegisterNum() {
        return registerNum;
    }

    public void setRegisterNum(int registerNum) {
        this.registerNum = registerNum;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public boolean isOrderSportVenue() {
        return orderSportVenue;
    }

    public void setOrderSportVenue(boolean orderSportVenue) {
        this.orderSportVenue = orderSportVenue;
    }

    public String getSportVenueName() {
        return sportVenueName;
    }

    public void setSportVenueName(String sportVenueName) {
        this.sportVenueName = sportVenueName;
    }

    public SiteBean getSportVenue() {
        return sportVenue;
    }

    public void setSportVenue(SiteBean sportVenue) {
        this.sportVenue = sportVenue;
    }

    public UserHobbyBean getTag() {
        return tag;
    }

    public void setTag(UserHobbyBean tag) {
        this.tag = tag;
    }

    public boolean isAlertSwitch() {
        return alertSwitch;
    }

    public void setAlertSwitch(boolean alertSwitch) {
        this.alertSwitch = alertSwitch;
    }

    public String getAlartDate() {
        return alartDate;
    }

    public void setAlartDate(String alartDate) {
        this.alartDate = alartDate;
    }

    public boolean isCompetition() {
        return competition;
    }

    public void setCompetition(boolean competition) {
        this.competition = competition;
    }

    public boolean isApplay() {
        return applay;
    }

    public void setApplay(boolean applay) {
        this.applay = applay;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getApplicationFeeNote() {
        return applicationFeeNote;
    }

    public void setApplicationFeeNote(String applicationFeeNote) {
        this.applicationFeeNote = applicationFeeNote;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getOrganizers() {
        return organizers;
    }

    public void setOrganizers(String organizers) {
        this.organizers = organizers;
    }

    public String getMisc() {
        return misc;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getMyActivityStatus() {
        return myActivityStatus;
    }

    public UserBean getOrganiser() {
        return organiser;
    }

    public void setOrganiser(UserBean organiser) {
        this.organiser = organiser;
    }

    public ArrayList<UserBean> getRegisterList() {
        return registerList;
    }

    public void setRegisterList(ArrayList<UserBean> registerList) {
        this.registerList = registerList;
    }

    public ArrayList<UserBean> getApplicantList() {
        return applicantList;
    }

    public void setApplicantList(ArrayList<UserBean> applicantList) {
        this.applicantList = applicantList;
    }

    public Picture getLogo() {
        return logo;
    }

    public void setLogo(Picture logo) {
        this.logo = logo;
    }

    public Picture getRemoteResources() {
        return remoteResources;
    }

    public ArrayList<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<Picture> pictures) {
        this.pictures = pictures;
    }

    public GroupBean getChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(GroupBean chatGroup) {
        this.chatGroup = chatGroup;
    }

    public ArrayList<SportEventNotice> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(ArrayList<SportEventNotice> announcements) {
        this.announcements = announcements;
    }

    public int getSportsFeedsCount() {
        return sportsFeedsCount;
    }

    public void setSportsFeedsCount(int sportsFeedsCount) {
        this.sportsFeedsCount = sportsFeedsCount;
    }

    public ArrayList<CircleCommentBean> getSportsFeeds() {
        return sportsFeeds;
    }

    public void setSportsFeeds(ArrayList<CircleCommentBean> sportsFeeds) {
        this.sportsFeeds = sportsFeeds;
    }

    public ArrayList<ActivityGroup> getActivityGroupList() {
        return activityGroupList;
    }

    public void setActivityGroupList(ArrayList<ActivityGroup> activityGroupList) {
        this.activityGroupList = activityGroupList;
    }

    public Extra getExt() {
        return ext;
    }

    public void setExt(Extra ext) {
        this.ext = ext;
    }

    public EventBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * sportsFeeds is not parcelled (CircleCommentBean is not Parcelable).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.activityTitle);
        dest.writeString(this.activityDesc);
        dest.writeString(this.holdTime);
        dest.writeString(this.regEndTime);
        dest.writeInt(this.topNum);
        dest.writeInt(this.bottomNum);
        dest.writeInt(this.registerNum);
        dest.writeInt(this.viewCount);
        dest.writeString(this.avgMoney);
        dest.writeString(this.shareLink);
        // Each boolean is one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.orderSportVenue ? (byte) 1 : (byte) 0);
        dest.writeString(this.sportVenueName);
        // writeParcelable stores the class name so that readParcelable can rebuild the right type;
        // a null value round-trips as null.
        dest.writeParcelable(this.sportVenue, 0);
        dest.writeParcelable(this.tag, 0);
        dest.writeByte(this.alertSwitch ? (byte) 1 : (byte) 0);
        dest.writeString(this.alartDate);
        dest.writeByte(this.competition ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.competitionType);
        dest.writeString(this.prize);
        dest.writeString(this.applicationFeeNote);
        dest.writeString(this.rules);
        dest.writeString(this.requirements);
        dest.writeString(this.organizers);
        dest.writeString(this.misc);
        dest.writeString(this.applyStatus);
        dest.writeString(this.myActivityStatus);
        dest.writeParcelable(this.organiser, 0);
        // registerList and applicantList are both UserBean lists written back to back. Swapping
        // their reads in the constructor would exchange them with no error, since the types match.
        dest.writeTypedList(this.registerList);
        dest.writeTypedList(this.applicantList);
        dest.writeParcelable(this.logo, 0);
        dest.writeParcelable(this.remoteResources, 0);
        dest.writeTypedList(this.pictures);
        dest.writeParcelable(this.chatGroup, 0);
        dest.writeTypedList(this.announcements);
        // The count sits where a feed list would go, and the constructor reads an int at this
        // point; adding the list here would need a read at the same position.
        dest.writeInt(this.sportsFeedsCount);
        dest.writeTypedList(this.activityGroupList);
        // ext is written last, and its read must stay last in the constructor too.
        dest.writeParcelable(this.ext, 0);
    }

    /**
     * Protected, so other code rebuilds events through CREATOR. Each read must sit at the same
     * position as its write, because the Parcel holds no field names.
     */
    protected EventBean(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.activityTitle = in.readString();
        this.activityDesc = in.readString();
        this.holdTime = in.readString();
        this.regEndTime = in.readString();
        this.topNum = in.readInt();
        this.bottomNum = in.readInt();
        this.registerNum = in.readInt();
        this.viewCount = in.readInt();
        this.avgMoney = in.readString();
        this.shareLink = in.readString();
        // Each readByte pairs with the writeByte in the same position; for example,
        // orderSportVenue is the byte that follows the strings avgMoney and shareLink.
        this.orderSportVenue = in.readByte() != 0;
        this.sportVenueName = in.readString();
        // The class loaders let the Parcel resolve the class names recorded for the nested types.
        this.sportVenue = in.readParcelable(SiteBean.class.getClassLoader());
        this.tag = in.readParcelable(UserHobbyBean.class.getClassLoader());
        this.alertSwitch = in.readByte() != 0;
        this.alartDate = in.readString();
        this.competition = in.readByte() != 0;
        this.applay = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.competitionType = in.readString();
        this.prize = in.readString();
        this.applicationFeeNote = in.readString();
        this.rules = in.readString();
        this.requirements = in.readString();
        this.organizers = in.readString();
        this.misc = in.readString();
        this.applyStatus = in.readString();
        this.myActivityStatus = in.readString();
        this.organiser = in.readParcelable(UserBean.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, not an empty list, so
        // callers of the list getters must handle null after a round trip.
        this.registerList = in.createTypedArrayList(UserBean.CREATOR);
        this.applicantList = in.createTypedArrayList(UserBean.CREATOR);
        this.logo = in.readParcelable(Picture.class.getClassLoader());
        this.remoteResources = in.readParcelable(Picture.class.getClassLoader());
        this.pictures = in.createTypedArrayList(Picture.CREATOR);
        this.chatGroup = in.readParcelable(GroupBean.class.getClassLoader());
        this.announcements = in.createTypedArrayList(SportEventNotice.CREATOR);
        // Reads the int written in place of the feed list; sportsFeeds is left null on the rebuilt
        // object.
        this.sportsFeedsCount = in.readInt();
        this.activityGroupList = in.createTypedArrayList(ActivityGroup.CREATOR);
        this.ext = in.readParcelable(Extra.class.getClassLoader());
    }

    /**
     * Android's entry point for rebuilding events and event arrays; it simply delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<EventBean> CREATOR = new Parcelable.Creator<EventBean>() {
        @Override
        public EventBean createFromParcel(Parcel source) {
            return new EventBean(source);
        }

        @Override
        public EventBean[] newArray(int size) {
            return new EventBean[size];
        }
    };
}
