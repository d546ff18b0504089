// Stands in for the app's server: matches (competition activities): their own detail fields,
// notices and registration, which makes an unpaid order.
package stubserver;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MatchRoutes {
    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/activity/announcements", r -> r.page(notices(match(store, r.required("id")))));

        s.post("api/activity/applyCompetition", r -> {
            User me = r.me();
            Store.Event e = store.events.get(r.required("id"));
            Store.Match m = match(store, r.required("id"));
            if ("DISSOLVED".equals(e.status)) throw new ApiError(400, "赛事已解散");
            Map<String, String> group = null;
            for (Map<String, String> g : m.groups) {
                if (g.get("id").equals(r.param("groupId"))) group = g;
            }
            // A match without groups is entered whole, at the event's price.
            if (group == null && !m.groups.isEmpty()) throw new ApiError(400, "组别不存在");
            if ("TEAM".equals(m.competitionType)) r.required("teamName");
            if (JSON.parseArray(r.required("application")).isEmpty()) throw new ApiError(400, "缺少选手信息");
            if (e.registered.contains(me.id)) throw new ApiError(400, "您已报名该赛事");
            Store.Order o = new Store.Order();
            o.id = store.newId();
            o.userId = me.id;
            o.orderName = group == null ? e.activityTitle : e.activityTitle + " " + group.get("groupName");
            o.orderType = "ActivityApplyOrder";
            o.price = group == null ? e.avgMoney : group.get("applyFee");
            o.orderTime = StubServer.now();
            o.outTradeNo = "AA" + System.currentTimeMillis() + o.id;
            store.orders.add(o);
            Map<String, String> reg = new LinkedHashMap<>(r.params);
            reg.put("userId", me.id);
            reg.put("orderId", o.id);
            m.registrations.add(reg);
            e.registered.add(me.id);
            return o;
        });
    }

    /** Adds the match's own fields, notices and replies (newest first) to the activity's detail. */
    static void detail(StubServer s, Store.Event e, User me, Map<String, Object> json) {
        Store.Match m = s.store.matches.get(e.id);
        if (m == null) return;
        json.put("competitionType", m.competitionType);
        json.put("prize", m.prize);
        json.put("applicationFeeNote", m.applicationFeeNote);
        json.put("rules", m.rules);
        json.put("requirements", m.requirements);
        json.put("organizers", m.organizers);
        json.put("misc", m.misc);
        json.put("activityGroupList", m.groups);
        json.put("pictures", m.pictures);
        json.put("announcements", notices(m));
        List<Object> feeds = new ArrayList<>();
        for (Store.Feed f : s.store.feeds.values()) {
            if (!e.id.equals(f.activityId)) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", f.id);
            o.put("content", f.content);
            o.put("sendTime", f.sendTime);
            o.put("owner", FriendRoutes.view(s.store, me, s.store.users.get(f.ownerId)));
            o.put("resourcesList", f.pictures);
            feeds.add(0, o);
        }
        json.put("sportsFeedsCount", feeds.size());
        json.put("sportsFeeds", feeds);
    }

    private static List<Object> notices(Store.Match m) {
        List<Object> list = new ArrayList<>();
        for (String n : m.notices) list.add(Collections.singletonMap("content", n));
        return list;
    }

    private static Store.Match match(Store store, String id) {
        Store.Match m = store.matches.get(id);
        if (m == null || store.events.get(id) == null) throw new ApiError(400, "赛事不存在");
        return m;
    }
}
