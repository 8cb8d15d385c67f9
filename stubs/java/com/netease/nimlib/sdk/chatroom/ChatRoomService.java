/*
 * Stand-in for the NIM SDK's ChatRoomService, backed by the replacement server's rooms: enter
 * (room name and creator), members, send, exit. While in a room, a background thread takes the
 * room's new events from the server: messages and member notices go to ChatRoomServiceObserver,
 * whiteboard data to RTSManager2.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.rts.RTSManager2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class ChatRoomService {
    private final Set<String> rooms = new HashSet<>();

    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(final EnterChatRoomData data) {
        return new InvocationFuture<>(new Callable<EnterChatRoomResultData>() {
            @Override
            public EnterChatRoomResultData call() throws Exception {
                JSONObject reply = NIMClient.post("room/enter", "roomId", data.getRoomId());
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                synchronized (rooms) {
                    rooms.add(data.getRoomId());
                }
                receive(data.getRoomId(), reply.getInt("seq"));
                return new EnterChatRoomResultData(new ChatRoomInfo(reply.getString("name"), reply.getString("creator")));
            }
        });
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(final String roomId) {
        return new InvocationFuture<>(new Callable<List<ChatRoomMember>>() {
            @Override
            public List<ChatRoomMember> call() throws Exception {
                JSONObject reply = NIMClient.post("room/members", "roomId", roomId);
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                JSONArray members = reply.getJSONArray("members");
                List<ChatRoomMember> result = new ArrayList<>();
                for (int i = 0; i < members.length(); i++) result.add(new ChatRoomMember(members.getJSONObject(i)));
                return result;
            }
        });
    }

    public InvocationFuture<Void> sendMessage(final ChatRoomMessage message, boolean resend) {
        return new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                JSONObject reply = NIMClient.post("room/send", "roomId", message.getSessionId(),
                        "type", message.getMsgType().name(), "content", message.getContent());
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                return null;
            }
        });
    }

    public void exitChatRoom(final String roomId) {
        synchronized (rooms) {
            rooms.remove(roomId);
        }
        new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NIMClient.post("room/exit", "roomId", roomId);
                return null;
            }
        }).setCallback(null);
    }

    private boolean inRoom(String roomId) {
        synchronized (rooms) {
            return rooms.contains(roomId);
        }
    }

    /**
     * New events come by asking room/receive for those after the last seq, every 300 ms (1 s after
     * an error), unlike the SDK, whose chat room pushes them. Asking stops once the room is left,
     * on a non-200 reply or on a new init.
     */
    private void receive(final String roomId, final int seq) {
        final int[] lastSeq = {seq};
        NIMClient.poll("nim-room-" + roomId, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (!inRoom(roomId)) return false;
                JSONObject reply = NIMClient.post("room/receive", "roomId", roomId, "after", String.valueOf(lastSeq[0]));
                if (reply.getInt("code") != 200) return false;
                lastSeq[0] = reply.getInt("seq");
                JSONArray events = reply.getJSONArray("events");
                List<ChatRoomMessage> messages = new ArrayList<>();
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    if (event.getString("kind").equals("board")) {
                        NIMClient.getService(RTSManager2.class).received(roomId, event.getString("from"), event.getString("content"));
                    } else {
                        messages.add(ChatRoomMessage.fromServer(roomId, event,
                                NIMClient.getService(MsgService.class).getCustomAttachmentParser()));
                    }
                }
                if (!messages.isEmpty()) NIMClient.getService(ChatRoomServiceObserver.class).received(messages);
                return true;
            }
        });
    }
}
