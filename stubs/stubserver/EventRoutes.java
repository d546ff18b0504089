// Stands in for the app's server: sports activities (list, detail, join, leave, save, invite,
// favourite, alert), the sport tag list and the user's booked time buckets.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class EventRoutes {

    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/user/tagList", r -> store.tags);

        // The signed-in user's booked buckets of the tag that overlap [startTime, endTime] and no live activity uses.
        s.get("api/sportVenue/orderedTimeBuckets", r -> {
            User me = r.me();
            String tagId = r.required("tagId"), start = r.required("startTime"), end = r.required("endTime");
            List<Store.Bucket> list = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (!me.id.equals(o.userId) || o.orderStatus.startsWith("CANCELED")) continue;
                for (Store.Bucket b : o.bucketList) {
                    String from = b.openDate + " " + b.openingHours.get("openTime");
                    String to = b.openDate + " " + b.openingHours.get("closeTime");
                    if (tagId.equals(b.tag.id) && from.compareTo(end) < 0 && to.compareTo(start) > 0 && usedBy(store, b.id) == null) {
                        list.add(b);
                    }
                }
            }
            list.sort(Comparator.comparing((Store.Bucket b) -> b.venue.get("id")).thenComparing(b -> b.openDate + b.openingHours.get("openTime")));
            return list;
        });

        s.get("api/activity/listActivity", r -> {
            User me = r.me();
            String lat = r.param("latitude"), lng = r.param("longitude"), range = r.param("range");
            String tags = r.param("tags"), key = r.param("searchKey"), type = r.param("type");
            List<Store.Event> list = new ArrayList<>();
            for (Store.Event e : store.events.values()) {
                Double km = distance(store, e, lat, lng);
                if ("DISSOLVED".equals(e.status) || (tags != null && !tags.equals(e.tagId))) continue;
                if (key != null && !e.activityTitle.contains(key) && !e.venueLabel.contains(key)) continue;
                if (range != null && km != null && km > Double.parseDouble(range)) continue;
                if ("IS_COMPETITION".equals(type) && !e.competition) continue;
                list.add(e);
            }
            Comparator<Store.Event> order;
            if ("QUANTITY".equals(type)) order = Comparator.comparingInt(e -> -e.topNum);
            else if ("APPLY_QUANTITY".equals(type)) order = Comparator.comparingInt(e -> -e.registered.size());
            else if ("LOWEST_PRICE".equals(type)) order = Comparator.comparingDouble(e -> Double.parseDouble(e.avgMoney));
            else order = Comparator.comparingDouble(e -> {
                Double km = distance(store, e, lat, lng);
                return km == null ? Double.MAX_VALUE : km;
            });
            list.sort(order);
            List<Object> page = new ArrayList<>();
            for (Store.Event e : r.page(list)) page.add(json(s, e, me, lat, lng));
            return page;
        });

        // The signed-in user's own lists: created, registered, invited to, favourites.
        s.get("api/activity/listMyActivity", r -> mine(s, r, e -> r.me().id.equals(e.organiserId)));
        s.get("api/activity/listMyApplyActivity", r -> mine(s, r, e -> e.registered.contains(r.me().id)));
        s.get("api/activity/listInviteActivity", r -> mine(s, r, e -> e.invited.contains(r.me().id)));
        s.get("api/activity/listActivityFavorite", r -> mine(s, r, e -> e.favourites.contains(r.me().id)));

        s.get("api/activity/{id}", r -> {
            Store.Event e = event(store, r);
            e.viewCount++;
            return json(s, e, r.me(), null, null);
        });

        s.post("api/activity/applyActivity", r -> {
            Store.Event e = live(store, r);
            User me = r.me();
            if (e.registered.contains(me.id)) throw new ApiError(400, "您已报名该活动");
            if (e.registered.size() >= e.topNum) throw new ApiError(400, "活动名额已满");
            e.registered.add(me.id);
            e.invited.remove(me.id);
            syncChat(store, e);
            return json(s, e, me, null, null);
        });

        s.post("api/activity/exitActivity", r -> {
            Store.Event e = live(store, r);
            User me = r.me();
            if (me.id.equals(e.organiserId)) throw new ApiError(400, "发起人不能退出活动");
            if (!e.registered.remove(me.id)) throw new ApiError(400, "您未报名该活动");
            syncChat(store, e);
            return json(s, e, me, null, null);
        });

        s.post("api/activity/forceExitActivity", r -> {
            Store.Event e = own(store, r);
            String target = r.required("targetUserId");
            if (target.equals(e.organiserId) || !e.registered.remove(target)) throw new ApiError(400, "该用户未报名该活动");
            syncChat(store, e);
            return json(s, e, r.me(), null, null);
        });

        s.post("api/activity/changeActivityStatus", r -> {
            Store.Event e = own(store, r);
            e.status = r.required("status");
            return null;
        });

        s.post("api/activity/addActivityFavorite", r -> {
            Store.Event e = event(store, r);
            if (!e.favourites.contains(r.me().id)) e.favourites.add(r.me().id);
            return null;
        });

        s.post("api/activity/delActivityFavorite", r -> {
            event(store, r).favourites.remove(r.me().id);
            return null;
        });

        s.post("api/activity/inviteOpActivity", r -> {
            Store.Event e = live(store, r);
            if (!"INVITE".equals(r.required("inviteOpType"))) throw new ApiError(400, "未知操作");
            if (!e.registered.contains(r.me().id)) throw new ApiError(400, "报名后才能邀请好友");
            invite(store, e, r.required("targetUserIds"));
            return null;
        });

        s.post("api/activity/saveActivityAlert", r -> {
            Store.Event e = event(store, r);
            if (Boolean.parseBoolean(r.required("alertSwitch"))) e.alerts.put(r.me().id, r.required("alartDate"));
            else e.alerts.remove(r.me().id);
            return null;
        });

        s.post("api/activity/saveActivity", r -> {
            User me = r.me();
            Store.Event e;
            if (r.param("id") != null) {
                e = own(store, r);
            } else {
                e = new Store.Event();
                e.id = store.newId();
                e.organiserId = me.id;
                e.registered.add(me.id);
                e.tagId = tag(store, r.required("tagId")).id;
                e.holdTime = r.required("holdTime");
                e.regEndTime = r.required("regEndTime");
                if (e.regEndTime.compareTo(e.holdTime) <= 0) throw new ApiError(400, "结束时间须晚于开始时间");
                e.orderSportVenue = Boolean.parseBoolean(r.param("isOrderSportVenue"));
                place(store, e, me, e.orderSportVenue ? r.required("stBucketIds") : r.required("sportVenueId"));
            }
            e.activityTitle = r.required("activityTitle");
            e.activityDesc = r.param("activityDesc");
            e.bottomNum = Integer.parseInt(r.required("bottomNum"));
            e.topNum = Integer.parseInt(r.required("topNum"));
            if (e.bottomNum < 2 || e.topNum < e.bottomNum || e.topNum < e.registered.size()) throw new ApiError(400, "人数不正确");
            e.avgMoney = String.format("%.2f", e.totalPrice / e.topNum);
            for (Request.Upload logo : r.files("logo")) {
                e.logo = "activity" + e.id + "-" + store.newId() + logo.filename.substring(Math.max(0, logo.filename.lastIndexOf('.')));
                store.files.put(e.logo, logo.bytes);
            }
            if (r.param("userIds") != null) invite(store, e, r.param("userIds"));
            store.files.put("activity" + e.id + ".html", ("<html><body><h1>" + e.activityTitle + "</h1><p>" + e.holdTime
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            store.events.put(e.id, e);
            syncChat(store, e);
            return json(s, e, me, null, null);
        });
    }

    /** Puts the new activity at a venue, or on booked buckets of one venue, and sums its price. */
    private static void place(Store store, Store.Event e, User me, String ids) {
        Store.Venue venue;
        if (e.orderSportVenue) {
            List<Store.Bucket> buckets = new ArrayList<>();
            for (String id : ids.split(",")) {
                Store.Bucket b = store.buckets.get(id);
                if (b == null || usedBy(store, id) != null || !bookedBy(store, me, id)) throw new ApiError(400, "场地时间不可用");
                buckets.add(b);
                e.totalPrice += Float.parseFloat(b.price);
            }
            venue = store.venues.get(buckets.get(0).venue.get("id"));
            e.bucketIds.addAll(Arrays.asList(ids.split(",")));
            e.venueLabel = venue.venueName + " " + buckets.get(0).openingHours.get("openTime") + "-"
                    + buckets.get(buckets.size() - 1).openingHours.get("closeTime");
        } else {
            venue = store.venues.get(ids);
            if (venue == null) throw new ApiError(400, "场馆不存在");
            e.totalPrice = venue.ext.get("minPrice") == null ? 0 : Float.parseFloat(venue.ext.get("minPrice"));
            e.venueLabel = venue.venueName;
        }
        e.venueId = venue.id;
    }

    private static boolean bookedBy(Store store, User me, String bucketId) {
        for (Store.Order o : store.orders) {
            if (!me.id.equals(o.userId) || o.orderStatus.startsWith("CANCELED")) continue;
            for (Store.Bucket b : o.bucketList) {
                if (b.id.equals(bucketId)) return true;
            }
        }
        return false;
    }

    /** The live activity that holds the bucket, or null. */
    private static Store.Event usedBy(Store store, String bucketId) {
        for (Store.Event e : store.events.values()) {
            if (!"DISSOLVED".equals(e.status) && e.bucketIds.contains(bucketId)) return e;
        }
        return null;
    }

    private static void invite(Store store, Store.Event e, String ids) {
        for (String id : ids.split(",")) {
            if (!store.users.containsKey(id)) throw new ApiError(400, "用户不存在");
            if (!e.registered.contains(id) && !e.invited.contains(id)) e.invited.add(id);
        }
    }

    private static Store.Tag tag(Store store, String id) {
        for (Store.Tag t : store.tags) {
            if (t.id.equals(id)) return t;
        }
        throw new ApiError(400, "运动类型不存在");
    }

    /** The event's group chat, named as json() names it, has the participants as members. */
    private static void syncChat(Store store, Store.Event e) {
        Store.ChatGroup g = store.chatGroups.get("activity" + e.id);
        if (g == null) g = ChatRoutes.newGroup(store, "activity" + e.id, e.activityTitle, e.organiserId);
        g.groupName = e.activityTitle;
        g.memberIds.clear();
        g.memberIds.addAll(e.registered);
    }

    /** One page of the live events that pass the filter, newest first. */
    private static List<Object> mine(StubServer s, Request r, java.util.function.Predicate<Store.Event> filter) {
        List<Store.Event> list = new ArrayList<>();
        for (Store.Event e : s.store.events.values()) {
            if (!"DISSOLVED".equals(e.status) && filter.test(e)) list.add(0, e);
        }
        List<Object> page = new ArrayList<>();
        for (Store.Event e : r.page(list)) page.add(json(s, e, r.me(), null, null));
        return page;
    }

    private static Store.Event event(Store store, Request r) {
        Store.Event e = store.events.get(r.var("id") != null ? r.var("id") : r.required("id"));
        if (e == null) throw new ApiError(400, "活动不存在");
        return e;
    }

    /** An activity that is neither dissolved nor over. */
    private static Store.Event live(Store store, Request r) {
        Store.Event e = event(store, r);
        if (!"ONGOING".equals(status(e))) throw new ApiError(400, "活动已结束或已解散");
        return e;
    }

    /** A live activity the signed-in user organises. */
    private static Store.Event own(Store store, Request r) {
        Store.Event e = live(store, r);
        if (!e.organiserId.equals(r.me().id)) throw new ApiError(400, "只有发起人可以操作");
        return e;
    }

    private static String status(Store.Event e) {
        if ("DISSOLVED".equals(e.status)) return e.status;
        return e.regEndTime.compareTo(StubServer.now()) < 0 ? "END" : e.status;
    }

    /** Kilometres from the given point to the activity's venue, or null when either is unknown. */
    private static Double distance(Store store, Store.Event e, String lat, String lng) {
        Store.Venue v = store.venues.get(e.venueId);
        if (v == null || lat == null || lat.isEmpty() || lng == null || lng.isEmpty() || v.location.get("latitude") == null) return null;
        return VenueRoutes.km(new double[]{Double.parseDouble(lat), Double.parseDouble(lng)}, v);
    }

    /** The activity as the app's EventBean, seen by the user me. */
    private static Map<String, Object> json(StubServer s, Store.Event e, User me, String lat, String lng) {
        Store store = s.store;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("status", status(e));
        m.put("activityTitle", e.activityTitle);
        m.put("activityDesc", e.activityDesc);
        m.put("holdTime", e.holdTime);
        m.put("regEndTime", e.regEndTime);
        m.put("topNum", e.topNum);
        m.put("bottomNum", e.bottomNum);
        m.put("registerNum", e.registered.size());
        m.put("viewCount", e.viewCount);
        m.put("avgMoney", e.avgMoney);
        m.put("shareLink", s.fileUrl("activity" + e.id + ".html"));
        m.put("orderSportVenue", e.orderSportVenue);
        m.put("competition", e.competition);
        m.put("sportVenueName", e.venueLabel);
        Store.Venue v = store.venues.get(e.venueId);
        if (v != null) {
            Map<String, Object> venue = new LinkedHashMap<>();
            venue.put("id", v.id);
            venue.put("venueName", v.venueName);
            venue.put("address", v.address);
            venue.put("location", v.location);
            m.put("sportVenue", venue);
        }
        m.put("tag", tag(store, e.tagId));
        m.put("applay", e.registered.contains(me.id));
        m.put("favorite", e.favourites.contains(me.id));
        m.put("alertSwitch", e.alerts.containsKey(me.id));
        m.put("alartDate", e.alerts.get(me.id));
        m.put("organiser", user(s, e.organiserId));
        List<Object> registered = new ArrayList<>(), invited = new ArrayList<>();
        for (String id : e.registered) registered.add(user(s, id));
        for (String id : e.invited) invited.add(user(s, id));
        m.put("registerList", registered);
        m.put("applicantList", invited);
        if (e.logo != null) {
            Map<String, String> logo = s.picture(e.logo);
            logo.put("shareUrl", s.fileUrl(e.logo));
            m.put("logo", logo);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", e.id);
        group.put("groupName", e.activityTitle);
        group.put("huanxinGroupId", "activity" + e.id);
        group.put("currUserIsMember", e.registered.contains(me.id));
        m.put("chatGroup", group);
        Double km = distance(store, e, lat, lng);
        if (km != null) m.put("ext", java.util.Collections.singletonMap("prettyDistance", String.format("%.1fkm", km)));
        MatchRoutes.detail(s, e, me, m);
        return m;
    }

    /** A user as the app's UserBean; remarkName is the name shown. */
    private static Map<String, Object> user(StubServer s, String id) {
        User u = s.store.users.get(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("remarkName", u.username);
        m.put("gender", u.gender);
        m.put("avatar", u.avatar);
        return m;
    }
}
