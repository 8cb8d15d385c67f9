/* Stand-in for the NIM SDK's chat room observers: room messages and member notices, on the main thread. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {
    private final List<Observer<List<ChatRoomMessage>>> observers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        synchronized (observers) {
            observers.remove(observer);
            if (register) observers.add(observer);
        }
    }

    void received(List<ChatRoomMessage> messages) {
        NIMClient.dispatchOnMain(observers, messages);
    }
}
