package com.app.sportsocial.widget.sidebar;

import com.app.sportsocial.model.user.UserBean;

import java.util.Comparator;

/**
 * Sorts friends by the pinyin of their shown name, "#" last.
 */
public class FriendPinyinComparator implements Comparator<UserBean> {
    @Override
    public int compare(UserBean a, UserBean b) {
        return CharacterParser.compareNames(a.getRemarkName(), b.getRemarkName());
    }
}
