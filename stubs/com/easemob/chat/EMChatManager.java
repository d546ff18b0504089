// Stand-in for the chat SDK's EMChatManager: sign-in, the signed-in user's conversations, sending and receiving.
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private static EMServerRelay relay;

    /** Each user's conversations, kept across sign-outs like the SDK's local store. */
    private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();
    /** Conversations removed from the list with their messages kept; they return when used again. */
    private final Map<String, Map<String, EMConversation>> keptStores = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private Map<String, EMConversation> kept = new HashMap<String, EMConversation>();
    private volatile String currentUser;
    private SharedPreferences preferences;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** The transport to the chat service; set before init. */
    public static void setRelay(EMServerRelay newRelay) {
        relay = newRelay;
    }

    static EMServerRelay getRelay() {
        return relay;
    }

    /** Starts the library; the user signed in last time is signed in again. */
    public synchronized void init(Context context) {
        preferences = context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
        String user = preferences.getString("user", null);
        if (user != null) {
            login(user);
        } else {
            logout();
        }
    }

    /**
     * Signs in at once and without a password, unlike the SDK, whose login(username, password,
     * callback) checks the password with the chat service and reports the outcome later through an
     * EMCallBack.
     */
    public synchronized void login(String username) {
        currentUser = username;
        if (preferences != null) {
            preferences.edit().putString("user", username).apply();
        }
        conversations = stores.get(username);
        if (conversations == null) {
            conversations = new Hashtable<String, EMConversation>();
            stores.put(username, conversations);
            keptStores.put(username, new HashMap<String, EMConversation>());
        }
        kept = keptStores.get(username);
        receive();
        EMGroupManager.getInstance().loadAllGroups();
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onConnected();
        }
    }

    public synchronized void logout() {
        currentUser = null;
        if (preferences != null) {
            preferences.edit().remove("user").apply();
        }
        conversations = new Hashtable<String, EMConversation>();
        kept = new HashMap<String, EMConversation>();
        EMGroupManager.getInstance().loadAllGroups();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        receive();
        return conversations;
    }

    /** The conversation with a user or group, made when there is none yet. */
    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        receive();
        return conversation(username, type);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(username);
        if (conversation != null && !deleteMessages) {
            kept.put(username, conversation);
        } else {
            kept.remove(username);
        }
    }

    /** Sends from the signed-in user: the message joins its conversation and goes to the relay. */
    public synchronized void sendMessage(EMMessage message) {
        message.direct = EMMessage.Direct.SEND;
        message.status = currentUser != null && relay.send(message) ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        conversation(message.getTo(), typeOf(message)).addMessage(message);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Files the messages waiting for the signed-in user into their conversations. */
    private void receive() {
        if (currentUser == null) {
            return;
        }
        for (EMMessage message : relay.receive(currentUser)) {
            String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            conversation(id, typeOf(message)).addMessage(message);
        }
    }

    private EMConversation conversation(String username, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = kept.remove(username);
            if (conversation == null) {
                conversation = new EMConversation(username, type);
            }
            conversations.put(username, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return EMConversation.EMConversationType.valueOf(message.getChatType().name());
    }
}
