/*
 * A process-wide hub between whiteboard views and the NIM real-time data channel, holding one
 * listener per session id. Incoming tunnel data is decoded from UTF-8 text into steps and handed
 * to that session's listener. Outgoing steps are packed and sent to a single account. A session's
 * data is observed only after registerObserver has been called for it.
 */
package com.oblania.igewenmini.weight.doodle;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 白板数据通道: 把画板的每一步发给对方, 把收到的交给该会话的画板
 */
public class TransactionCenter {
    private static TransactionCenter transactionCenter;
    private Map<String, OnTransactionListener> listeners = new HashMap<>();

    private Observer<RTSTunData> receiver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            // Data for a session with no listener is dropped.
            OnTransactionListener listener = listeners.get(data.getLocalSessionId());
            if (listener != null) {
                // Only the first getLength() bytes of the buffer are decoded.
                listener.onTransaction(data.getAccount(), Transaction.unpack(new String(data.getData(), 0, data.getLength(), StandardCharsets.UTF_8)));
            }
        }
    };

    public static TransactionCenter getInstance() {
        if (transactionCenter == null) {
            transactionCenter = new TransactionCenter();
        }
        return transactionCenter;
    }

    public void registerObserver(String sessionId, OnTransactionListener listener) {
        if (listener == null) {
            // A null listener unregisters: the session's entry is removed and observing is
            // switched off for it.
            listeners.remove(sessionId);
        } else {
            listeners.put(sessionId, listener);
        }
        RTSManager2.getInstance().observeReceiveData(sessionId, receiver, listener != null);
    }

    /**
     * 通道重新建立 (如横竖屏切换后): 通知画板
     */
    public void onNetWorkChange(String sessionId, boolean isCreator) {
        OnTransactionListener listener = listeners.get(sessionId);
        if (listener != null) {
            listener.onNetWorkChange(isCreator);
        }
    }

    public void sendToRemote(String sessionId, String toAccount, List<Transaction> transactions) {
        // Nothing is sent when there is no recipient or the list is empty.
        if (toAccount == null || transactions.isEmpty()) {
            return;
        }
        byte[] data = Transaction.pack(transactions).getBytes(StandardCharsets.UTF_8);
        RTSManager2.getInstance().sendData(new RTSTunData(sessionId, toAccount, data, data.length));
    }

    public interface OnTransactionListener {
        void onTransaction(String account, List<Transaction> transactions);

        void onNetWorkChange(boolean isCreator);
    }
}
