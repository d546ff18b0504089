// Stand-in for the chat SDK's UI kit EaseUser: the name shown for a chat user.
package com.easemob.easeui.domain;

public class EaseUser {
    private String nick;

    public EaseUser(String username) {
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
