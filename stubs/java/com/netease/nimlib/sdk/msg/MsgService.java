/*
 * Stand-in for the NIM SDK's MsgService, backed by the replacement server: sending (attachments
 * uploaded first), history, unread counts, recent conversations and the session on screen.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    private MsgAttachmentParser customAttachmentParser;
    private volatile String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customAttachmentParser = parser;
    }

    public MsgAttachmentParser getCustomAttachmentParser() {
        return customAttachmentParser;
    }

    /**
     * Messages of the session on screen are read as they arrive.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (!MSG_CHATTING_ACCOUNT_NONE.equals(account)) clearUnreadCount(account, sessionType);
    }

    public String getChattingAccount() {
        return chattingAccount;
    }

    public void clearUnreadCount(final String account, SessionTypeEnum sessionType) {
        new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NIMClient.post("clearUnread", "session", account);
                NIMClient.getService(MsgServiceObserve.class).recentChanged();
                return null;
            }
        }).setCallback(null);
    }

    /**
     * The resend flag is ignored, so a resent message is posted as a new send.
     */
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        return new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String attach = null;
                if (message.getAttachment() instanceof FileAttachment) {
                    FileAttachment file = (FileAttachment) message.getAttachment();
                    // a missing file is sent without an upload, and the server refuses the message
                    if (new File(file.getPath()).isFile()) {
                        JSONObject uploaded = NIMClient.upload(new File(file.getPath()));
                        if (uploaded.getInt("code") != 200) throw new InvocationFuture.Failed(uploaded.getInt("code"));
                        file.uploaded(uploaded);
                    }
                }
                if (message.getAttachment() != null) attach = message.getAttachment().toJson(true);
                JSONObject reply = NIMClient.post("send", "to", message.getSessionId(), "type", message.getMsgType().name(),
                        "content", message.getContent(), "attach", attach);
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                // The message's status stays sending here, unlike the SDK, which sets it to
                // success or fail once the send ends.
                NIMClient.getService(MsgServiceObserve.class).recentChanged();
                return null;
            }
        });
    }

    /**
     * The limit messages of the anchor's session older than the anchor, oldest first.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(final IMMessage anchor, QueryDirectionEnum direction,
                                                                final int limit, boolean asc) {
        // The direction and asc arguments are ignored: the server is always asked for messages
        // older than the anchor's time. The SDK instead reads newer messages for QUERY_NEW and
        // orders the result by asc.
        return new InvocationFuture<>(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                JSONObject reply = NIMClient.post("history", "session", anchor.getSessionId(),
                        "time", String.valueOf(anchor.getTime()), "limit", String.valueOf(limit));
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                JSONArray messages = reply.getJSONArray("messages");
                List<IMMessage> result = new ArrayList<>();
                for (int i = 0; i < messages.length(); i++) {
                    result.add(IMMessage.fromServer(messages.getJSONObject(i), NIMClient.getAccount(), customAttachmentParser));
                }
                return result;
            }
        });
    }

    /**
     * The student's conversations, newest first.
     */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<>(new Callable<List<RecentContact>>() {
            @Override
            public List<RecentContact> call() throws Exception {
                return recentContacts();
            }
        });
    }

    static List<RecentContact> recentContacts() throws Exception {
        JSONObject reply = NIMClient.post("recent");
        if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
        JSONArray contacts = reply.getJSONArray("contacts");
        List<RecentContact> result = new ArrayList<>();
        for (int i = 0; i < contacts.length(); i++) result.add(new RecentContact(contacts.getJSONObject(i)));
        return result;
    }
}
