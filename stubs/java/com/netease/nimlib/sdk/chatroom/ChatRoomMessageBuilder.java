/* Stand-in for the NIM SDK's builder of chat room messages. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Builds a chat room text message from the logged-in account.
 */
public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.text, NIMClient.getAccount(), null, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }
}
