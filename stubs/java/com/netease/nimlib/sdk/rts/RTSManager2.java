/*
 * Stand-in for the NIM SDK's whiteboard data channel: data for one account of a class room goes
 * through the replacement server (nim/room/board); what the others send arrives with the room's
 * events (ChatRoomService) and reaches the session's observers on the main thread.
 */
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class RTSManager2 {
    private final Map<String, List<Observer<RTSTunData>>> observers = new HashMap<>();

    public static RTSManager2 getInstance() {
        return NIMClient.getService(RTSManager2.class);
    }

    public boolean sendData(final RTSTunData data) {
        new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                JSONObject reply = NIMClient.post("room/board", "roomId", data.getLocalSessionId(), "to", data.getAccount(),
                        "content", new String(data.getData(), 0, data.getLength(), StandardCharsets.UTF_8));
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                return null;
            }
        }).setCallback(null);
        return true;
    }

    public synchronized void observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register) {
        if (!observers.containsKey(sessionId)) observers.put(sessionId, new ArrayList<Observer<RTSTunData>>());
        observers.get(sessionId).remove(observer);
        if (register) observers.get(sessionId).add(observer);
    }

    public void received(String sessionId, String from, String content) {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        final RTSTunData data = new RTSTunData(sessionId, from, bytes, bytes.length);
        final List<Observer<RTSTunData>> current;
        synchronized (this) {
            current = observers.containsKey(sessionId) ? new ArrayList<>(observers.get(sessionId)) : new ArrayList<Observer<RTSTunData>>();
        }
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<RTSTunData> observer : current) observer.onEvent(data);
            }
        });
    }
}
