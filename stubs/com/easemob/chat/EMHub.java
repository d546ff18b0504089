// Stand-in for the chat SDK's service (EMHub, the default EMRelay): a process-wide in-memory relay of messages and groups between users.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMHub implements EMRelay {
    private static final EMHub instance = new EMHub();

    private final Map<String, List<EMMessage>> inboxes = new HashMap<String, List<EMMessage>>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

    public static EMHub getInstance() {
        return instance;
    }

    @Override
    public synchronized boolean send(EMMessage message) {
        List<String> receivers;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers = Collections.singletonList(message.getTo());
        } else {
            EMGroup group = groups.get(message.getTo());
            if (group == null || !group.getMembers().contains(message.getFrom())) {
                return false;
            }
            receivers = group.getMembers();
        }
        for (String user : receivers) {
            if (!user.equals(message.getFrom())) {
                List<EMMessage> inbox = inboxes.get(user);
                if (inbox == null) {
                    inbox = new ArrayList<EMMessage>();
                    inboxes.put(user, inbox);
                }
                inbox.add(message.received());
            }
        }
        return true;
    }

    @Override
    public synchronized List<EMMessage> receive(String username) {
        List<EMMessage> inbox = inboxes.remove(username);
        return inbox != null ? inbox : new ArrayList<EMMessage>();
    }

    @Override
    public synchronized List<EMGroup> groups(String username) {
        List<EMGroup> result = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.getMembers().contains(username)) {
                result.add(new EMGroup(group.getId(), group.getGroupName(), group.getMembers()));
            }
        }
        return result;
    }

    /** Creates or updates a group; the app's server calls this as it creates or edits a group. */
    public synchronized void putGroup(String groupId, String groupName, List<String> members) {
        groups.put(groupId, new EMGroup(groupId, groupName, members));
    }

    /** Removes a dismissed group. */
    public synchronized void removeGroup(String groupId) {
        groups.remove(groupId);
    }
}
