// Stands in for the app's server: the sports feed (posts, replies, praise, forwards, favourites).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class FeedRoutes {
    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/sportsFeed/listSportsFeed", r -> {
            String activityId = r.param("activityId");
            return page(s, r, f -> activityId == null || activityId.equals(f.activityId));
        });

        s.get("api/sportsFeed/listUserSportsFeed", r -> {
            String uid = r.required("uid");
            return page(s, r, f -> f.ownerId.equals(uid));
        });

        s.get("api/sportsFeed/listFavorite", r -> page(s, r, f -> f.favouredBy.contains(r.me().id)));

        s.get("api/sportsFeed/sportsFeedHome", r -> {
            User owner = store.users.get(r.required("uid"));
            if (owner == null) throw new ApiError(400, "用户不存在");
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("owner", FriendRoutes.view(store, r.me(), owner));
            home.put("homeBanner", null);
            home.put("sportsFeedList", page(s, r, f -> f.ownerId.equals(owner.id)));
            return home;
        });

        s.get("api/sportsFeed/{id}", r -> {
            Store.Feed f = feed(store, r.var("id"));
            Map<String, Object> o = json(s, r.me(), f);
            o.put("praiseUserList", users(store, r.me(), f.praisers));
            return o;
        });

        s.post("api/sportsFeed/addSportsFeed", r -> {
            Store.Feed f = post(s, r);
            f.activityId = r.param("activityId");
            String blocked = r.param("blockUserIDs");
            if (blocked != null) Collections.addAll(f.blockIds, blocked.split(","));
            store.feeds.put(f.id, f);
            return json(s, r.me(), f);
        });

        s.post("api/reply/addSportsFeedReply", r -> {
            Store.Feed f = feed(store, r.required("sportsFeedId"));
            Store.Feed reply = post(s, r);
            f.replies.add(reply);
            store.replies.put(reply.id, reply);
            return json(s, r.me(), f);
        });

        s.post("api/sportsFeed/praise", r -> {
            Store.Feed f = feed(store, r.required("id"));
            praise(f, r.me());
            return json(s, r.me(), f);
        });

        s.post("api/reply/praise", r -> {
            Store.Feed reply = store.replies.get(r.required("id"));
            if (reply == null) throw new ApiError(400, "评论不存在");
            praise(reply, r.me());
            return null;
        });

        s.post("api/sportsFeed/fwdSportsFeed", r -> {
            Store.Feed f = feed(store, r.required("sportsFeedId"));
            f.forwarders.add(r.me().id);
            return json(s, r.me(), f);
        });

        s.post("api/sportsFeed/addFavorite", r -> {
            Store.Feed f = feed(store, r.required("id"));
            if (!f.favouredBy.contains(r.me().id)) f.favouredBy.add(r.me().id);
            return null;
        });

        s.post("api/sportsFeed/delFavorite", r -> feed(store, r.required("id")).favouredBy.remove(r.me().id));

        s.post("api/sportsFeed/delete", r -> {
            Store.Feed f = feed(store, r.required("id"));
            if (!f.ownerId.equals(r.me().id)) throw new ApiError(400, "只能删除自己的动态");
            store.feeds.remove(f.id);
            for (Store.Feed reply : f.replies) store.replies.remove(reply.id);
            return null;
        });

        s.get("api/sportsFeed/listForwardUser", r -> r.page(users(store, r.me(), feed(store, r.required("id")).forwarders)));

        s.get("api/sportsFeed/listPraiseUser", r -> r.page(users(store, r.me(), feed(store, r.required("id")).praisers)));

        s.get("api/reply/listSportsFeedReply", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Feed reply : feed(store, r.required("id")).replies) list.add(json(s, r.me(), reply));
            return r.page(list);
        });
    }

    /** A new post or reply of the signed-in user from content and the "file" parts. */
    private static Store.Feed post(StubServer s, Request r) {
        Store.Feed f = new Store.Feed();
        f.id = s.store.newId();
        f.ownerId = r.me().id;
        f.content = r.param("content") == null ? "" : r.param("content");
        f.sendTime = StubServer.now();
        for (Request.Upload upload : r.files("file")) {
            String name = "feed" + s.store.newId() + ".jpg";
            s.store.files.put(name, upload.bytes);
            Map<String, String> picture = s.picture(name);
            picture.put("shareUrl", s.fileUrl(name));
            f.pictures.add(picture);
        }
        if (f.content.trim().isEmpty() && f.pictures.isEmpty()) throw new ApiError(400, "内容不能为空");
        return f;
    }

    private static void praise(Store.Feed f, User me) {
        if (f.praisers.contains(me.id)) throw new ApiError(400, "已经赞过了");
        f.praisers.add(me.id);
    }

    private static Store.Feed feed(Store store, String id) {
        Store.Feed f = store.feeds.get(id);
        if (f == null) throw new ApiError(400, "动态不存在");
        return f;
    }

    /** One page of the feeds the signed-in user may see, newest first. */
    private static List<Object> page(StubServer s, Request r, Predicate<Store.Feed> keep) {
        List<Store.Feed> all = new ArrayList<>(s.store.feeds.values());
        Collections.reverse(all);
        List<Object> list = new ArrayList<>();
        for (Store.Feed f : all) {
            if (visible(s.store, r.me(), f) && keep.test(f)) list.add(json(s, r.me(), f));
        }
        return r.page(list);
    }

    /** Hidden from the users the owner screened out and by either friend's feed settings. */
    private static boolean visible(Store store, User me, Store.Feed f) {
        if (f.ownerId.equals(me.id)) return true;
        Store.Friend mine = FriendRoutes.friendsOf(store, me.id).get(f.ownerId);
        Store.Friend theirs = FriendRoutes.friendsOf(store, f.ownerId).get(me.id);
        return !f.blockIds.contains(me.id) && (mine == null || !mine.notViewFriendFeed)
                && (theirs == null || !theirs.blockFriendViewMyFeed);
    }

    /** Shaped as the app's CircleBean (and CircleCommentBean for a reply). */
    private static Map<String, Object> json(StubServer s, User me, Store.Feed f) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", f.id);
        o.put("content", f.content);
        o.put("sendTime", f.sendTime);
        o.put("praise", f.praisers.size());
        o.put("forward", f.forwarders.size());
        o.put("reply", f.replies.size());
        o.put("owner", FriendRoutes.view(s.store, me, s.store.users.get(f.ownerId)));
        o.put("resourcesList", f.pictures);
        return o;
    }

    private static List<Object> users(Store store, User me, List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) list.add(FriendRoutes.view(store, me, store.users.get(id)));
        return list;
    }
}
