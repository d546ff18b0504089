// Stand-in for the chat SDK's UI kit EaseCommonUtils: the one-line digest of a message.
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

public class EaseCommonUtils {
    /** The text of a text message; other kinds show as their kind, e.g. "[IMAGE]". */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getType() == EMMessage.Type.TXT) {
            return message.getText();
        }
        return "[" + message.getType().name() + "]";
    }
}
