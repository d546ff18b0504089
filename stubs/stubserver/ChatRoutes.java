// Stands in for the app's server: chat routes (users and chat groups by id, group members, and the
// message relay that the chat library stand-in, com.easemob.chat.EMServerRelay, talks to).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class ChatRoutes {
    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/user/batchQuery", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.required("userIds").split(",")) {
                if (store.users.containsKey(id)) list.add(user(store, r.me(), id));
            }
            return list;
        });

        s.get("api/im/chatGroup/batchQuery", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.required("huanxinGroupIds").split(",")) {
                if (store.chatGroups.containsKey(id)) list.add(group(store, r.me(), store.chatGroups.get(id)));
            }
            return list;
        });

        s.get("api/im/chatGroup", r -> group(store, r.me(), group(store, r, false)));

        s.post("api/im/chatGroup/create", r -> {
            Store.ChatGroup g = newGroup(store, "group" + store.newId(), r.required("groupName"), r.me().id);
            g.groupDesc = r.param("groupDesc");
            if (r.param("memberIds") != null) addMembers(store, g, r.param("memberIds"));
            return group(store, r.me(), g);
        });

        s.post("api/im/chatGroup/addUsers", r -> {
            Store.ChatGroup g = group(store, r, false);
            addMembers(store, g, r.required("memberIds"));
            return group(store, r.me(), g);
        });

        s.post("api/im/chatGroup/removeUsers", r -> {
            Store.ChatGroup g = group(store, r, true);
            List<String> ids = Arrays.asList(r.required("memberIds").split(","));
            if (ids.contains(g.creatorId)) throw new ApiError(400, "不能移除群主");
            g.memberIds.removeAll(ids);
            return group(store, r.me(), g);
        });

        s.post("api/im/chatGroup/quit", r -> {
            Store.ChatGroup g = group(store, r, false);
            if (g.creatorId.equals(r.me().id)) throw new ApiError(400, "群主不能退出群聊");
            g.memberIds.remove(r.me().id);
            return null;
        });

        s.post("api/im/chatGroup/dismiss", r -> {
            store.chatGroups.remove(group(store, r, true).huanxinGroupId);
            return null;
        });

        s.post("api/im/chatGroup/edit", r -> {
            group(store, r, false).groupName = r.required("groupName");
            return null;
        });

        // The chat service knows its users by name (the user id), apart from the app's token.
        s.post("api/im/relay/send", r -> {
            String from = r.required("from"), to = r.required("to");
            List<String> receivers = Arrays.asList(to);
            if (!"Chat".equals(r.required("chatType"))) {
                Store.ChatGroup g = store.chatGroups.get(to);
                if (g == null || !g.memberIds.contains(from)) throw new ApiError(400, "不在群聊中");
                receivers = g.memberIds;
            }
            for (String id : receivers) {
                if (!id.equals(from)) store.chatInboxes.computeIfAbsent(id, k -> new ArrayList<>()).add(r.params);
            }
            return null;
        });

        s.get("api/im/relay/receive", r -> {
            List<Map<String, String>> inbox = store.chatInboxes.remove(r.required("username"));
            return inbox != null ? inbox : new ArrayList<>();
        });

        s.get("api/im/relay/groups", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.ChatGroup g : store.chatGroups.values()) {
                if (g.memberIds.contains(r.required("username"))) list.add(g);
            }
            return list;
        });
    }

    /** A new chat group with its creator as the first member; events may make theirs with this too. */
    static Store.ChatGroup newGroup(Store store, String huanxinGroupId, String name, String creatorId) {
        Store.ChatGroup g = new Store.ChatGroup();
        g.huanxinGroupId = huanxinGroupId;
        g.groupName = name;
        g.creatorId = creatorId;
        g.memberIds.add(creatorId);
        store.chatGroups.put(huanxinGroupId, g);
        return g;
    }

    /** The group named by huanxinGroupId, of which the signed-in user is a member (or the creator). */
    private static Store.ChatGroup group(Store store, Request r, boolean creatorOnly) {
        Store.ChatGroup g = store.chatGroups.get(r.required("huanxinGroupId"));
        if (g == null) throw new ApiError(400, "群聊不存在");
        if (!(creatorOnly ? g.creatorId.equals(r.me().id) : g.memberIds.contains(r.me().id))) {
            throw new ApiError(400, creatorOnly ? "只有群主可以操作" : "不在群聊中");
        }
        return g;
    }

    private static void addMembers(Store store, Store.ChatGroup g, String memberIds) {
        for (String id : memberIds.split(",")) {
            if (store.users.containsKey(id) && !g.memberIds.contains(id)) g.memberIds.add(id);
        }
    }

    /** The user as the viewer sees it, named by the remark name or else the user name. */
    private static JSONObject user(Store store, User viewer, String id) {
        User u = store.users.get(id);
        JSONObject o = FriendRoutes.view(store, viewer, u);
        if (o.getString("remarkName") == null) o.put("remarkName", u.username);
        return o;
    }

    /** The group as the app's GroupBean, with its members and their avatars. */
    private static JSONObject group(Store store, User viewer, Store.ChatGroup g) {
        JSONObject o = (JSONObject) JSON.toJSON(g);
        List<Object> members = new ArrayList<>(), avatars = new ArrayList<>();
        for (String id : g.memberIds) {
            members.add(user(store, viewer, id));
            if (store.users.get(id).avatar != null) avatars.add(store.users.get(id).avatar);
        }
        o.put("id", g.huanxinGroupId);
        o.put("members", members);
        o.put("memberAvatars", avatars);
        o.put("creator", user(store, viewer, g.creatorId));
        o.put("currUserIsMember", g.memberIds.contains(viewer.id));
        return o;
    }
}
