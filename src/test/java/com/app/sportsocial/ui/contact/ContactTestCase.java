package com.app.sportsocial.ui.contact;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.model.user.UserBean;
import com.cloudrui.sportsocial.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubserver.Store;
import stubserver.User;

/** Users, friendships and the contacts tab's host for the contact and people screens. */
public abstract class ContactTestCase extends AppTestCase {

    /** A user the server knows, not signed in here. */
    protected void befriend(User a, User b) {
        map(a).put(b.id, new Store.Friend());
        map(b).put(a.id, new Store.Friend());
    }

    protected java.util.Map<String, Store.Friend> map(User u) {
        if (!server.store.friends.containsKey(u.id)) server.store.friends.put(u.id, new HashMap<String, Store.Friend>());
        return server.store.friends.get(u.id);
    }

    protected Store.Invite request(User from, User to) {
        Store.Invite i = new Store.Invite();
        i.id = server.store.newId();
        i.fromId = from.id;
        i.toId = to.id;
        server.store.invites.add(i);
        return i;
    }

    /** The bean a screen before gets from the server for the user. */
    protected UserBean bean(User u) {
        return JSON.parseObject(JSON.toJSONString(u), UserBean.class);
    }

    protected Intent with(Class<?> screen, String key, UserBean user) {
        return new Intent(context, screen).putExtra(key, (android.os.Parcelable) user);
    }

    /** The adapter under a list's header and footer rows. */
    protected static Object adapter(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    protected void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }
}
