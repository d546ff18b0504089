// Stands in for the app's server: friend routes (friends, requests, phone contacts, black list, profiles, settings).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FriendRoutes {

    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/friend/friendList", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : friendsOf(store, r.me().id).keySet()) list.add(view(store, r.me(), store.users.get(id)));
            return list;
        });

        s.get("api/friend/listNewFriendNotifications", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Invite i : store.invites) {
                if (!i.toId.equals(r.me().id)) continue;
                JSONObject o = new JSONObject();
                o.put("id", i.id);
                o.put("user", view(store, r.me(), store.users.get(i.fromId)));
                o.put("notificationStatus", i.status);
                o.put("src", i.src);
                list.add(o);
            }
            Collections.reverse(list);
            return r.page(list);
        });

        s.post("api/friend/accept", r -> {
            Store.Invite i = invite(store, r);
            i.status = "ADDED";
            friendsOf(store, i.toId).put(i.fromId, new Store.Friend());
            friendsOf(store, i.fromId).put(i.toId, new Store.Friend());
            return null;
        });

        s.post("api/friend/ignore", r -> {
            invite(store, r).status = "IGNORED";
            return null;
        });

        s.post("api/friend/uploadContacts", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (Object item : JSON.parseArray(r.body)) {
                JSONObject c = (JSONObject) item;
                User member = store.userByMobile(c.getString("contactPhoneNumber"));
                JSONObject ext = new JSONObject();
                if (member != null && member != me) {
                    c.put("member", view(store, me, member));
                    ext.put("isFriend", String.valueOf(friendsOf(store, me.id).containsKey(member.id)));
                    ext.put("invited", pending(store, me.id, member.id) != null);
                } else {
                    ext.put("invited", smsInvites(store, me.id).contains(c.getString("contactPhoneNumber")));
                }
                c.put("ext", ext);
                list.add(c);
            }
            return list;
        });

        s.post("api/friend/inviteFriend", r -> {
            smsInvites(store, r.me().id).add(r.required("targetMobile"));
            return null;
        });

        s.get("api/friend/blacklist", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : blacklist(store, r.me().id)) list.add(view(store, r.me(), store.users.get(id)));
            return r.page(list);
        });

        s.post("api/friend/blacklist/remove", r -> {
            blacklist(store, r.me().id).remove(r.required("targetUserId"));
            return null;
        });

        s.get("api/friend/filterFriendCandidates", r -> {
            // newest members first
            User me = r.me();
            String gender = r.param("gender"), tags = r.param("tags");
            List<Object> list = new ArrayList<>();
            for (User u : store.users.values()) {
                if (u == me || friendsOf(store, me.id).containsKey(u.id)) continue;
                if (gender != null && !gender.equals(u.gender)) continue;
                if (tags != null && (u.hobby == null || !u.hobby.contains(store.tags.get(Integer.parseInt(tags) - 1).tagName))) continue;
                list.add(0, view(store, me, u));
            }
            return r.page(list);
        });

        s.get("api/friend/viewProfile", r -> view(store, r.me(), user(store, r)));

        s.post("api/friend/setting", r -> {
            User me = r.me(), target = user(store, r);
            if (r.param("blacklist") != null) {
                if (Boolean.parseBoolean(r.param("blacklist"))) blacklist(store, me.id).add(target.id);
                else blacklist(store, me.id).remove(target.id);
                return null;
            }
            Store.Friend f = friendsOf(store, me.id).get(target.id);
            if (f == null) throw new ApiError(400, "对方不是你的好友");
            if (r.param("remarkName") != null) f.remarkName = r.param("remarkName");
            if (r.param("blockFriendViewMyFeed") != null) f.blockFriendViewMyFeed = Boolean.parseBoolean(r.param("blockFriendViewMyFeed"));
            if (r.param("notViewFriendFeed") != null) f.notViewFriendFeed = Boolean.parseBoolean(r.param("notViewFriendFeed"));
            return null;
        });

        s.post("api/friend/removeFriend", r -> {
            User me = r.me(), target = user(store, r);
            friendsOf(store, me.id).remove(target.id);
            friendsOf(store, target.id).remove(me.id);
            return null;
        });

        s.post("api/friend/addFriend", r -> {
            User me = r.me(), target = user(store, r);
            if (target == me) throw new ApiError(400, "不能添加自己为好友");
            if (friendsOf(store, me.id).containsKey(target.id)) throw new ApiError(400, "你们已经是好友");
            if (blacklist(store, target.id).contains(me.id)) throw new ApiError(400, "对方拒绝了你的请求");
            if (pending(store, me.id, target.id) == null) {
                Store.Invite i = new Store.Invite();
                i.id = store.newId();
                i.fromId = me.id;
                i.toId = target.id;
                store.invites.add(i);
            }
            return null;
        });
    }

    /** The user as the viewer sees it: remark name, friendship and the viewer's settings in ext. */
    static JSONObject view(Store store, User viewer, User u) {
        JSONObject o = (JSONObject) JSON.toJSON(u);
        Store.Friend f = friendsOf(store, viewer.id).get(u.id);
        JSONObject ext = new JSONObject();
        ext.put("isFriend", String.valueOf(f != null));
        if (f != null) {
            o.put("remarkName", f.remarkName);
            JSONObject setting = (JSONObject) JSON.toJSON(f);
            setting.remove("remarkName");
            setting.put("ext", Collections.singletonMap("blacklist", blacklist(store, viewer.id).contains(u.id)));
            ext.put("friendSetting", setting);
        }
        o.put("ext", ext);
        return o;
    }

    static Map<String, Store.Friend> friendsOf(Store store, String userId) {
        return store.friends.computeIfAbsent(userId, k -> new HashMap<>());
    }

    private static Set<String> blacklist(Store store, String userId) {
        return store.blacklists.computeIfAbsent(userId, k -> new HashSet<>());
    }

    private static Set<String> smsInvites(Store store, String userId) {
        return store.smsInvites.computeIfAbsent(userId, k -> new HashSet<>());
    }

    private static Store.Invite pending(Store store, String fromId, String toId) {
        for (Store.Invite i : store.invites) {
            if (i.fromId.equals(fromId) && i.toId.equals(toId) && "UN_HANDLED".equals(i.status)) return i;
        }
        return null;
    }

    /** The signed-in user's request named by notificationId. */
    private static Store.Invite invite(Store store, Request r) {
        String id = r.required("notificationId");
        for (Store.Invite i : store.invites) {
            if (i.id.equals(id) && i.toId.equals(r.me().id)) return i;
        }
        throw new ApiError(400, "请求不存在");
    }

    private static User user(Store store, Request r) {
        User u = store.users.get(r.required("targetUserId"));
        if (u == null) throw new ApiError(400, "用户不存在");
        return u;
    }
}
