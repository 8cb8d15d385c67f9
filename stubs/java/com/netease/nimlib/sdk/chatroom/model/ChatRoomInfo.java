/* Stand-in for the NIM SDK's chat room info: name and creator. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {
    private final String name;
    private final String creator;

    public ChatRoomInfo(String name, String creator) {
        this.name = name;
        this.creator = creator;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }
}
