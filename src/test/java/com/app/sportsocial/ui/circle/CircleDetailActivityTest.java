/*
 * Starts the pager detail directly with a post built like a list row's bean. It checks that the
 * detail loads the post's content, its praise and forward counts, and three pages.
 */
package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pager detail, which nothing opens: it loads and shows the feed with its three pages. */
public class CircleDetailActivityTest extends FeedTestCase {

    /** The post as a list would hand it to the detail. */
    private CircleBean bean(Store.Feed f) {
        // A linked map keeps the keys in insertion order in the JSON text.
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", f.id);
        o.put("content", f.content);
        // praise carries a count, not the praisers, so one praiser gives 1.
        o.put("praise", f.praisers.size());
        o.put("owner", server.store.users.get(f.ownerId));
        o.put("resourcesList", f.pictures);
        // Serialising the map and parsing it back fills CircleBean from these keys.
        return JSON.parseObject(JSON.toJSONString(o), CircleBean.class);
    }

    @Test
    public void itLoadsTheFeedAndItsThreePages() {
        Store.Feed f = feed(user("李雷"), "跑步", 0);
        f.praisers.add(me.id);
        CircleDetailActivity detail = start(CircleDetailActivity.class, new Intent(context, CircleDetailActivity.class)
                .putExtra("circle", bean(f)).putExtra("itemHeight", 300));
        // Waiting on the indicator's praise label ensures the load has finished before the other
        // checks. That label reads 1 for the single praiser added above.
        waitFor(() -> describe(detail.findViewById(R.id.idIndicator)).contains(context.getString(R.string.circle_zan, 1)));
        assertEquals("跑步", text(detail, R.id.tvContent));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.id_vp)).getAdapter().getCount());
        assertTrue(describe(detail.findViewById(R.id.idIndicator)).contains(context.getString(R.string.circle_forward, 0)));
    }
}
