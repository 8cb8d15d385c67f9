/*
 * Stand-in for the NIM SDK's MsgServiceObserve. While logged in, a background thread asks the
 * replacement server for messages sent to the student since the last ones it saw; each new batch
 * reaches the registered observers once, on the main thread, and the recent conversations are
 * then reported again. A refused session (kicked by a login elsewhere) stops it.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        synchronized (receiveObservers) {
            receiveObservers.remove(observer);
            if (register) receiveObservers.add(observer);
        }
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        synchronized (recentObservers) {
            recentObservers.remove(observer);
            if (register) recentObservers.add(observer);
        }
    }

    public void startReceiving(final int seq) {
        final String account = NIMClient.getAccount();
        final int[] lastSeq = {seq};
        NIMClient.poll("nim-receive", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (!account.equals(NIMClient.getAccount())) return false;
                JSONObject reply = NIMClient.post("receive", "after", String.valueOf(lastSeq[0]));
                if (reply.getInt("code") == 417) {
                    NIMClient.setLoginInfo(null, null, null);
                    NIMClient.getService(AuthServiceObserver.class).onStatus(StatusCode.KICKOUT);
                    return false;
                }
                lastSeq[0] = reply.getInt("seq");
                JSONArray messages = reply.getJSONArray("messages");
                if (messages.length() > 0) received(messages, account);
                return true;
            }
        });
    }

    private void received(JSONArray json, String account) throws Exception {
        MsgService msgService = NIMClient.getService(MsgService.class);
        List<IMMessage> messages = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            IMMessage message = IMMessage.fromServer(json.getJSONObject(i), account, msgService.getCustomAttachmentParser());
            messages.add(message);
            if (message.getSessionId().equals(msgService.getChattingAccount())) {
                NIMClient.post("clearUnread", "session", message.getSessionId());
            }
        }
        NIMClient.dispatchOnMain(receiveObservers, messages);
        recentChanged();
    }

    /**
     * Reports the recent conversations (with their unread counts) to the observers.
     */
    void recentChanged() throws Exception {
        if (recentObservers.isEmpty()) return;
        List<RecentContact> recent = MsgService.recentContacts();
        NIMClient.dispatchOnMain(recentObservers, recent);
    }
}
