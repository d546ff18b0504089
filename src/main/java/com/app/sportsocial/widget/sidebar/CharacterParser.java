package com.app.sportsocial.widget.sidebar;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into lower-case pinyin without spaces ("张三" gives "zhangsan").
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling(String chs) {
        return chs == null ? "" : transliterator.transliterate(chs).replace(" ", "");
    }

    public String getPinyin(String chs) {
        return getSpelling(chs);
    }

    /**
     * The upper-case first letter of the name's pinyin, or "#" when it does not start with a letter.
     */
    public static String letterOf(String name) {
        String spelling = getInstance().getSpelling(name).toUpperCase();
        return spelling.length() > 0 && spelling.charAt(0) >= 'A' && spelling.charAt(0) <= 'Z' ? spelling.substring(0, 1) : "#";
    }

    /**
     * Orders by letter with "#" last, then by pinyin.
     */
    static int compareNames(String a, String b) {
        String la = letterOf(a), lb = letterOf(b);
        if (!la.equals(lb)) {
            return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
        }
        return getInstance().getSpelling(a).compareTo(getInstance().getSpelling(b));
    }
}
