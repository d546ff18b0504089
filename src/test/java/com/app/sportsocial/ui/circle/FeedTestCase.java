package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.widget.ListView;

import com.app.sportsocial.AppTestCase;
import com.cloudrui.sportsocial.R;

import org.junit.Before;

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

    protected CircleActivity openFeed(String expected) {
        CircleActivity feed = start(CircleActivity.class, new Intent(context, CircleActivity.class));
        waitFor(() -> describe(list(feed)).contains(expected));
        return feed;
    }

    protected static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /** Opens the post's detail from its row of the feed, as the user does. */
    protected CircleInfoDetailActivity openDetail(Store.Feed f) {
        CircleActivity feed = openFeed(f.content);
        int row = 1;
        while (!f.id.equals(feed.controller.getCircles().get(row - 1).getId())) row++;
        list(feed).performItemClick(list(feed).getChildAt(row), row, row);
        return follow(feed, CircleInfoDetailActivity.class);
    }
}
