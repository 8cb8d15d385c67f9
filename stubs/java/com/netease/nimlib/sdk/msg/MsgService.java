/* Stand-in for the NIM SDK's MsgService. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;
import java.util.concurrent.Callable;

// TODO(issue 5): sending, history, unread counts and chatting account through the server.
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    private MsgAttachmentParser customAttachmentParser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customAttachmentParser = parser;
    }

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                throw new InvocationFuture.Failed(500);
            }
        });
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        return new InvocationFuture<>(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                throw new InvocationFuture.Failed(500);
            }
        });
    }
}
