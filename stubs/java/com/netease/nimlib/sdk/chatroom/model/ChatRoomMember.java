/* Stand-in for the NIM SDK's chat room member. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

// TODO(issue 6): members from the server's rooms.
public class ChatRoomMember implements Serializable {
    private String account;
    private String nick;
    private String avatar;

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
