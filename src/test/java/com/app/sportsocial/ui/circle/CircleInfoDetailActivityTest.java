/*
 * Exercises the feed detail as opened from a feed row. It covers the indicator tabs that list
 * forwarders, comments and praisers, praising the post and a reply, adding a comment, and
 * forwarding. It also covers the title-bar menu's favourite, report and share items. State is
 * seeded directly in the stub server's Store and checked there after each action. Activity results
 * are handed back with returnResult so the detail reloads.
 */
package com.app.sportsocial.ui.circle;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.app.sportsocial.ui.report.ReportActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed detail: its tabs, praise, comment, forward and the ••• menu. */
public class CircleInfoDetailActivityTest extends FeedTestCase {

    /**
     * Clicks the indicator child at the given index; in these tests 1 is the comment tab and 4 the
     * praise tab.
     */
    private void tab(Activity detail, int index) {
        ((ViewGroup) detail.findViewById(R.id.idIndicator)).getChildAt(index).performClick();
    }

    /**
     * Opens the title-bar menu and picks an item, passing the index as both position and id: 0
     * shares, 1 reports, 2 favourites.
     */
    private void menu(Activity detail, int item) {
        detail.findViewById(R.id.titleComplete).performClick();
        menu().performItemClick(null, item, item);
    }

    @Test
    public void theTabsListForwardersCommentsAndPraisersAndPraiseCounts() {
        User li = user("李雷");
        Store.Feed f = feed(li, "跑步", 0);
        f.forwarders.add(li.id);
        f.praisers.add(li.id);
        // Created through feed() to get an id and content, then moved out of the feed list and
        // into the post's replies, so it appears only as a comment.
        Store.Feed reply = feed(li, "一起跑", 0);
        server.store.feeds.remove(reply.id);
        f.replies.add(reply);
        server.store.replies.put(reply.id, reply);

        CircleInfoDetailActivity detail = openDetail(f);
        // The tab shown first lists forwarders.
        waitFor(() -> describe(list(detail)).contains("转发了一条动态"));
        assertTrue(describe(list(detail)).contains("[李雷]"));
        tab(detail, 4);
        waitFor(() -> describe(list(detail)).contains("点赞了!"));
        tab(detail, 1);
        waitFor(() -> describe(list(detail)).contains("一起跑"));

        // Child 2 of the comment list is taken as the reply row; its attent button praises the
        // reply, not the post.
        list(detail).getChildAt(2).findViewById(R.id.attent).performClick();
        waitForToast(context.getString(R.string.circle_zan_success));
        assertEquals(Collections.singletonList(me.id), reply.praisers);

        detail.findViewById(R.id.tvZan).performClick();
        waitFor(() -> describe(list(detail)).contains(context.getString(R.string.circle_zan, 2)));
        // Li's praise plus the signed-in user's makes two.
        assertEquals(2, f.praisers.size());
    }

    @Test
    public void aCommentIsStoredAndShownInTheCommentTab() {
        Store.Feed f = feed(user("李雷"), "跑步", 0);
        CircleInfoDetailActivity detail = openDetail(f);
        tab(detail, 1);
        detail.findViewById(R.id.tvComment).performClick();
        CircleCommentAddActivity add = follow(detail, CircleCommentAddActivity.class);
        ((EditText) add.findViewById(R.id.tedit)).setText("加油");
        add.findViewById(R.id.titleComplete).performClick();
        waitFor(add::isFinishing);
        // The comment screen finishes with code 50, by which time the reply is already in the
        // post's replies.
        assertEquals(50, shadowOf(add).getResultCode());
        assertEquals("加油", f.replies.get(0).content);

        returnResult(add, detail);
        waitFor(() -> describe(list(detail)).contains("加油"));
        assertTrue(describe(list(detail)).contains(context.getString(R.string.circle_comment, 1)));
    }

    @Test
    public void aForwardIsStoredAndListedButOnesOwnPostCannotBeForwarded() {
        Store.Feed f = feed(user("李雷"), "跑步", 0);
        CircleInfoDetailActivity detail = openDetail(f);
        detail.findViewById(R.id.tvForward).performClick();
        CircleForwardActivity forward = follow(detail, CircleForwardActivity.class);
        // The forward screen quotes the original post's text.
        assertEquals("跑步", text(forward, R.id.tvComment));
        forward.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.forward_success));
        assertEquals(Collections.singletonList(me.id), f.forwarders);
        assertTrue(shadowOf(forward).getResultIntent().getBooleanExtra("isForward", false));

        returnResult(forward, detail);
        waitFor(() -> describe(list(detail)).contains("[小明] [转发了一条动态]"));

        // A post by the signed-in user cannot be forwarded: an error toast shows and no screen
        // starts.
        CircleInfoDetailActivity own = openDetail(feed(me, "我的", 0));
        own.findViewById(R.id.tvForward).performClick();
        waitForToast(context.getString(R.string.forward_error));
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    @Test
    public void theMenuFavouritesReportsAndShares() {
        Store.Feed f = feed(user("李雷"), "跑步", 0);
        CircleInfoDetailActivity detail = openDetail(f);
        menu(detail, 2);
        waitForToast(context.getString(R.string.circle_collect_success));
        assertEquals(Collections.singletonList(me.id), f.favouredBy);

        menu(detail, 1);
        ReportActivity report = follow(detail, ReportActivity.class);
        assertEquals(f.id, report.getIntent().getStringExtra("id"));
        // The report screen gets the post id and the fixed type SPORTSFEED.
        assertEquals("SPORTSFEED", report.getIntent().getStringExtra("type"));

        menu(detail, 0);
        Dialog share = ShadowDialog.getLatestDialog();
        GridView platforms = (GridView) share.findViewById(R.id.share_gridView);
        // The share dialog offers four platforms. Position 3 is Weibo, and the text it shared is
        // read back from Platform.shared.
        assertEquals(4, platforms.getAdapter().getCount());
        platforms.performItemClick(null, 3, 3);
        waitForToast("微博分享成功");
        assertEquals("跑步", Platform.shared.get(SinaWeibo.NAME).text);
        assertTrue(!share.isShowing());
    }
}
