// Stand-in for the chat SDK's EMGroupManager: the groups the signed-in user belongs to, as the chat service lists them.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Fetches the signed-in user's groups afresh from the chat service. */
    public synchronized List<EMGroup> getAllGroups() {
        loadAllGroups();
        return new ArrayList<EMGroup>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized void changeGroupName(String groupId, String groupName) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        group.setGroupName(groupName);
    }

    /** The service here sends no group events, so the listener is never called. */
    public void addGroupChangeListener(GroupChangeListener listener) {
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
    }

    synchronized void loadAllGroups() {
        groups.clear();
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user != null) {
            for (EMGroup group : EMChatManager.getRelay().groups(user)) {
                groups.put(group.getId(), group);
            }
        }
    }
}
