package com.app.sportsocial.chat;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.sportsocial.AppTestCase;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** Users signed in to the app and its chat library, chat groups the server keeps, and the chat box. */
public abstract class ChatTestCase extends AppTestCase {

    /** Signs the user in on this phone, to the server and to the chat library. */
    protected User chatUser(String name) {
        User user = signIn(name);
        EaseHelper.getInstance().login(user.id);
        return user;
    }

    /** The user sends a text from another phone: signs in there, sends, and this phone's user signs back in. */
    protected void sendFrom(User from, String to, boolean group, String text, User back) {
        EaseHelper.getInstance().login(from.id);
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMChatManager.getInstance().sendMessage(message);
        EaseHelper.getInstance().login(back.id);
    }

    protected Store.ChatGroup group(String name, User creator, User... others) {
        Store.ChatGroup group = new Store.ChatGroup();
        group.huanxinGroupId = "group" + server.store.newId();
        group.groupName = name;
        group.creatorId = creator.id;
        group.memberIds.add(creator.id);
        for (User user : others) {
            group.memberIds.add(user.id);
        }
        server.store.chatGroups.put(group.huanxinGroupId, group);
        return group;
    }

    /** What the view shows once the screen has been laid out. */
    protected static String shown(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return describe(view);
    }

    /** Types the text into the chat box and taps send. */
    protected static void send(View chat, String text) {
        find(chat, EditText.class).setText(text);
        find(chat, Button.class).performClick();
    }

    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
