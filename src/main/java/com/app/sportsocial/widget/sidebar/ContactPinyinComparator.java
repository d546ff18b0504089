package com.app.sportsocial.widget.sidebar;

import com.app.sportsocial.model.contact.ContactBean;

import java.util.Comparator;

/**
 * Sorts phone contacts by the pinyin of their shown name, "#" last.
 */
public class ContactPinyinComparator implements Comparator<ContactBean> {
    @Override
    public int compare(ContactBean a, ContactBean b) {
        return CharacterParser.compareNames(nameOf(a), nameOf(b));
    }

    /** A member shows under the member's name, anyone else under the phone book name. */
    public static String nameOf(ContactBean contact) {
        return contact.isMember() ? contact.getMember().getRemarkName() : contact.getContactName();
    }
}
