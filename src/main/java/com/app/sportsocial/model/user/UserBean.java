/*
 * Holds a user's profile as the server sends it, plus values kept only on the client, and moves it
 * between screens as a Parcelable or through Java serialization. hashCode and equals both rest on
 * id alone, so a lookup in a collection finds a bean by id whatever its other fields hold. Display
 * code reads the name through getRemarkName. equals can complete an id-only bean from a fuller one
 * it is compared with.
 */
package com.app.sportsocial.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.sportsocial.model.Extra;
import com.app.sportsocial.model.Picture;

import java.io.Serializable;

/**
 * App user as the server sends it; isSelect and isInvite are picker state of the client.
 * Two beans are equal when their ids are.
 */
public class UserBean implements Parcelable, Serializable {

    private String id;
    private String username;
    private String remarkName;//好友备注名
    private String gender;//MALE, FEMALE or NOTSET
    private String hobby;
    private String personalSign;
    private String mobile;
    private String email;
    private String birthDate;
    private String height;
    private String weight;
    private String address;
    /**
     * Written with writeParcelable, so Picture must be Parcelable; a null avatar is written as
     * null and read back as null.
     */
    private Picture avatar;
    private String avatarUrl;//本地保存的头像地址
    private Extra ext;
    /**
     * Both flags are written into the parcel, so a selection or invite mark survives passing the
     * bean to another screen.
     */
    private boolean isSelect;
    private boolean isInvite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Stores the raw value, but reads go through getRemarkName, which substitutes username when
     * this value is null or empty. An empty remark can therefore never be read back as empty.
     */
    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Picture getAvatar() {
        return avatar;
    }

    public void setAvatar(Picture avatar) {
        this.avatar = avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Extra getExt() {
        return ext;
    }

    public void setExt(Extra ext) {
        this.ext = ext;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setIsInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    /**
     * The name to show: the remark name, or the username when there is none.
     */
    public String getRemarkName() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to username, and the
        // result is null when username is null too. Example: remarkName "" and username "runner"
        // give "runner".
        return TextUtils.isEmpty(remarkName) ? username : remarkName;
    }

    @Override
    public int hashCode() {
        // Uses only id, like equals, so equal beans share a hash; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Matches on id alone. On a match a bean that has no username yet (an id-only probe) also
     * takes the other bean's names, avatar and ext, like GroupBean.equals, so it can be shown.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        // Compares getClass rather than using instanceof, so an instance of a subclass never
        // equals a plain UserBean.
        if (obj != null && this.getClass() == obj.getClass()) {
            // The copy fills this bean, not the argument. For example, list.indexOf(probe) calls
            // probe.equals(element), so a probe with only its id set takes the element's username,
            // remark, avatar and ext.
            UserBean bean = (UserBean) obj;
            // A null id never matches, even against another null id, so a bean without an id does
            // not equal even itself.
            if (id != null && id.equals(bean.id)) {
                // Only a null username triggers the copy. A bean with any username, even "", keeps
                // its own values, and gender, mobile and the other profile fields are never
                // copied.
                if (username == null) {
                    username = bean.username;
                    remarkName = bean.remarkName;
                    avatar = bean.avatar;
                    ext = bean.ext;
                }
                ret = true;
            }
        }
        return ret;
    }

    public UserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: twelve strings, then avatar,
        // avatarUrl and ext, then the two flag bytes. Inserting a field on one side alone misreads
        // every field after it.
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.remarkName);
        dest.writeString(this.gender);
        dest.writeString(this.hobby);
        dest.writeString(this.personalSign);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.birthDate);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.address);
        dest.writeParcelable(this.avatar, 0);
        dest.writeString(this.avatarUrl);
        dest.writeParcelable(this.ext, 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInvite ? (byte) 1 : (byte) 0);
    }

    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.remarkName = in.readString();
        this.gender = in.readString();
        this.hobby = in.readString();
        this.personalSign = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.birthDate = in.readString();
        this.height = in.readString();
        this.weight = in.readString();
        this.address = in.readString();
        // Each nested read passes its type's class loader so the Parcel can load that class and
        // find its CREATOR.
        this.avatar = in.readParcelable(Picture.class.getClassLoader());
        this.avatarUrl = in.readString();
        this.ext = in.readParcelable(Extra.class.getClassLoader());
        this.isSelect = in.readByte() != 0;
        this.isInvite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
