/* Stand-in for the NIM SDK's chat room member. */
package com.netease.nimlib.sdk.chatroom.model;

import org.json.JSONObject;

import java.io.Serializable;

public class ChatRoomMember implements Serializable {
    private final String account;
    private final String nick;
    private final String avatar;
    private final boolean online;

    public ChatRoomMember(JSONObject json) {
        account = json.optString("account");
        nick = json.optString("nick");
        avatar = json.optString("avatar");
        online = json.optBoolean("online");
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
