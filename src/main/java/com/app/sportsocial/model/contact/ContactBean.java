/*
 * Pairs a phone book name and number with an optional app user and an Extra. Membership is derived
 * only from whether that user is set.
 */
package com.app.sportsocial.model.contact;

import com.app.sportsocial.model.Extra;
import com.app.sportsocial.model.user.UserBean;

/**
 * Phone book contact; member is the app user with that number, if any.
 */
public class ContactBean {

    private String contactName;
    private String contactPhoneNumber;
    private UserBean member;
    private Extra ext;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public UserBean getMember() {
        return member;
    }

    public void setMember(UserBean member) {
        this.member = member;
    }

    public Extra getExt() {
        return ext;
    }

    public void setExt(Extra ext) {
        this.ext = ext;
    }

    /**
     * Whether the contact is an app user.
     */
    public boolean isMember() {
        // Only a non-null member counts; setMember(null) turns the contact back into a non-member,
        // whatever the other fields hold.
        return member != null;
    }
}
