/*
 * Stand-in for the NIM SDK's chat room message: a text or custom message of a room, or a member
 * notice (type notification, content "in" or "out", the member in getFromAccount).
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomMessage extends IMMessage {
    private String fromAccount;
    private String fromNick;

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String fromAccount, String fromNick, long time) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType, time);
        this.fromAccount = fromAccount;
        this.fromNick = fromNick;
    }

    /**
     * A room event as the server stores it.
     */
    public static ChatRoomMessage fromServer(String roomId, JSONObject json, MsgAttachmentParser customParser) throws JSONException {
        MsgTypeEnum type = json.getString("kind").equals("notice") ? MsgTypeEnum.notification : MsgTypeEnum.valueOf(json.getString("type"));
        ChatRoomMessage message = new ChatRoomMessage(roomId, type, json.getString("from"), json.optString("fromNick"), json.getLong("time"));
        message.setContent(type == MsgTypeEnum.notification ? json.getString("type") : json.optString("content"));
        message.setDirect(MsgDirectionEnum.In);
        if (json.has("attach") && customParser != null) message.setAttachment(customParser.parse(json.getString("attach")));
        return message;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }
}
