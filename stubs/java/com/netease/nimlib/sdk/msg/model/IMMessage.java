/* Stand-in for the NIM SDK's IMMessage: one message of a session, as stored on the server. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class IMMessage implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgTypeEnum msgType;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time;
    private String content = "";
    private MsgAttachment attachment;
    private Map<String, Object> pushPayload;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.time = time;
    }

    /**
     * A message as the server stores it, seen by the account "me".
     */
    public static IMMessage fromServer(JSONObject json, String me, MsgAttachmentParser customParser) throws JSONException {
        boolean in = !json.getString("from").equals(me);
        // The session type is always P2P here, even where the SDK would give a team session.
        IMMessage message = new IMMessage(in ? json.getString("from") : json.getString("to"), SessionTypeEnum.P2P,
                MsgTypeEnum.valueOf(json.getString("type")), json.getLong("time"));
        message.direct = in ? MsgDirectionEnum.In : MsgDirectionEnum.Out;
        message.status = MsgStatusEnum.success;
        message.content = json.optString("content");
        if (json.has("attach")) {
            message.attachment = message.msgType == MsgTypeEnum.custom && customParser != null
                    ? customParser.parse(json.getString("attach")) : new FileAttachment(json.getString("attach"));
        }
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * The payload is only stored: this stub has no getter and never sends it, unlike the SDK,
     * which exposes it through getPushPayload.
     */
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }
}
