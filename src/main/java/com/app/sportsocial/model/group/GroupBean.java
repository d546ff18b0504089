/*
 * Models a chat group with its server id, name, description, chat-service group id, member list,
 * creator, member avatars and a membership flag, and implements Parcelable so it can be passed
 * through a Parcel. Equality and hashing both key on huanxinGroupId alone, so hash-based
 * collections treat two beans with the same such id as one group. A successful equals call also
 * overwrites this bean's member avatars and group name with the other bean's values.
 */
package com.app.sportsocial.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.user.UserBean;

import java.util.ArrayList;

public class GroupBean implements Parcelable {

    private String id;
    /**
     * A boxed Boolean, so null is a third state apart from true and false; writeValue and
     * readValue keep that null through a Parcel.
     */
    private Boolean currUserIsMember;//标识用户是否在群内
    private String groupName;
    private String huanxinGroupId;
    private String groupDesc;
    private ArrayList<UserBean> members;
    private UserBean creator;
    private ArrayList<Picture> memberAvatars;

    public Boolean getCurrUserIsMember() {
        return currUserIsMember;
    }

    public void setCurrUserIsMember(Boolean currUserIsMember) {
        this.currUserIsMember = currUserIsMember;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHuanxinGroupId() {
        return huanxinGroupId;
    }

    public void setHuanxinGroupId(String huanxinGroupId) {
        this.huanxinGroupId = huanxinGroupId;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public ArrayList<UserBean> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<UserBean> members) {
        this.members = members;
    }

    public UserBean getCreator() {
        return creator;
    }

    public void setCreator(UserBean creator) {
        this.creator = creator;
    }

    public ArrayList<Picture> getMemberAvatars() {
        return memberAvatars;
    }

    public void setMemberAvatars(ArrayList<Picture> memberAvatars) {
        this.memberAvatars = memberAvatars;
    }

    @Override
    public int hashCode() {
        // Requires huanxinGroupId to be non-null; equal beans share this id, so they hash alike.
        return this.huanxinGroupId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        // Exact class match, so an instance of a subclass never equals a GroupBean.
        if(obj != null && this.getClass() == obj.getClass()){
            GroupBean bean = (GroupBean) obj;
            if(this.huanxinGroupId.equals(bean.huanxinGroupId)){
                // The bean that equals is called on takes the argument's avatars and name, so in
                // list.contains(x) or list.indexOf(x) it is x that gets updated from the matching
                // element.
                setMemberAvatars(bean.getMemberAvatars());
                setGroupName(bean.getGroupName());
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        dest.writeString(this.huanxinGroupId);
        dest.writeString(this.groupDesc);
        // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as null,
        // so an unset member or avatar list stays null rather than becoming empty.
        dest.writeTypedList(this.members);
        dest.writeParcelable(this.creator, 0);
        dest.writeTypedList(this.memberAvatars);
        dest.writeValue(this.currUserIsMember);
    }

    public GroupBean() {
    }

    protected GroupBean(Parcel in) {
        this.id = in.readString();
        this.groupName = in.readString();
        this.huanxinGroupId = in.readString();
        this.groupDesc = in.readString();
        this.members = in.createTypedArrayList(UserBean.CREATOR);
        this.creator = in.readParcelable(UserBean.class.getClassLoader());
        this.memberAvatars = in.createTypedArrayList(Picture.CREATOR);
        this.currUserIsMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupBean> CREATOR = new Parcelable.Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel source) {
            return new GroupBean(source);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };
}
