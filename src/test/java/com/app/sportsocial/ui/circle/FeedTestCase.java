package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

import org.junit.Before;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

/** Feeds kept by the server, and the feed screen opened as the home grid's fourth tile opens it. */
public abstract class FeedTestCase extends AppTestCase {
    protected User me;

    @Before
    public void noFeeds() {
        server.store.feeds.clear();
        server.store.replies.clear();
        me = signIn("小明");
    }

    /** A post of the owner with the given number of pictures. */
    protected Store.Feed feed(User owner, String content, int pictures) {
        Store.Feed f = new Store.Feed();
        f.id = server.store.newId();
        f.ownerId = owner.id;
        f.content = content;
        f.sendTime = "2030-06-01 09:00";
        for (int i = 0; i < pictures; i++) {
            Map<String, String> picture = new LinkedHashMap<>();
            picture.put("url_280_280", server.fileUrl("adv" + i + ".png"));
            picture.put("scaleAccessUrl", server.fileUrl("adv" + i + ".png"));
            picture.put("rawAccessUrl", server.fileUrl("adv" + i + ".png"));
            f.pictures.add(picture);
        }
        server.store.feeds.put(f.id, f);
        return f;
    }

    protected User other(String name) {
        User u = new User();
        u.id = server.store.newId();
        u.mobile = newMobile();
        u.username = name;
        server.store.users.put(u.id, u);
        return u;
    }

    protected CircleActivity openFeed(String expected) {
        CircleActivity feed = start(CircleActivity.class, new Intent(context, CircleActivity.class));
        waitFor(() -> describe(list(feed)).contains(expected));
        return feed;
    }

    protected static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /** The feed as the list hands it to the detail screen. */
    protected CircleBean bean(Store.Feed f) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", f.id);
        o.put("content", f.content);
        o.put("praise", f.praisers.size());
        o.put("owner", server.store.users.get(f.ownerId));
        o.put("resourcesList", f.pictures);
        return JSON.parseObject(JSON.toJSONString(o), CircleBean.class);
    }

    protected CircleInfoDetailActivity openDetail(Store.Feed f) {
        return start(CircleInfoDetailActivity.class, new Intent(context, CircleInfoDetailActivity.class).putExtra("circle", bean(f)));
    }
}
