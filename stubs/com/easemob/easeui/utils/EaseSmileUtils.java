// Stand-in for the chat SDK's UI kit EaseSmileUtils: message text as a Spannable (the stand-in has no smiley images).
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text != null ? text : "");
    }
}
