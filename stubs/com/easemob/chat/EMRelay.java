// Stand-in for the chat SDK's link to its service (EMRelay): hands sent messages over and fetches what waits for a user.
package com.easemob.chat;

import java.util.List;

/**
 * The transport the stand-in library uses; EMHub (in-process) is the default, see
 * EMChatManager.setRelay.
 */
public interface EMRelay {
    /** Delivers a sent message to its user or to the group's other members; false if it can't. */
    boolean send(EMMessage message);

    /** Returns and forgets the messages waiting for the user. */
    List<EMMessage> receive(String username);

    /** The groups the user belongs to. */
    List<EMGroup> groups(String username);
}
