/* Stand-in for the NIM SDK's chat room message. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

// TODO(issue 6): room messages from the server's rooms.
public class ChatRoomMessage extends IMMessage {

    public ChatRoomMessage() {
        super(null, null, null, 0);
    }
}
