package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.os.Parcelable;

import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.model.user.UserBean;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

/** Friendships the server keeps, and the people screens opened with a user. */
public abstract class ContactTestCase extends AppTestCase {

    /** Makes the two users friends on the server. */
    protected void befriend(User a, User b) {
        map(a).put(b.id, new Store.Friend());
        map(b).put(a.id, new Store.Friend());
    }

    protected Map<String, Store.Friend> map(User u) {
        if (!server.store.friends.containsKey(u.id)) server.store.friends.put(u.id, new HashMap<String, Store.Friend>());
        return server.store.friends.get(u.id);
    }

    protected Intent with(Class<?> screen, String key, UserBean user) {
        return new Intent(context, screen).putExtra(key, (Parcelable) user);
    }
}
