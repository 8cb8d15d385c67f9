/* Stand-in for the NIM SDK's recent conversation: the other party, last message and unread count. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class RecentContact implements Serializable {
    private final String contactId;
    private final String content;
    private final MsgTypeEnum msgType;
    private final long time;
    private final int unreadCount;

    public RecentContact(JSONObject json) throws JSONException {
        contactId = json.getString("contactId");
        content = json.optString("content");
        msgType = MsgTypeEnum.valueOf(json.getString("type"));
        time = json.getLong("time");
        unreadCount = json.getInt("unread");
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * This always returns P2P, whatever the conversation, unlike the SDK, which reports the
     * conversation's own session type, such as Team.
     */
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    public String getContent() {
        return content;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
