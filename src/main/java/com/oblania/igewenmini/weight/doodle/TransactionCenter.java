package com.oblania.igewenmini.weight.doodle;

import java.util.List;

// TODO(issue 6): the whiteboard data channel.
public class TransactionCenter {
    private static TransactionCenter transactionCenter;

    public static TransactionCenter getInstance() {
        if (transactionCenter == null) {
            transactionCenter = new TransactionCenter();
        }
        return transactionCenter;
    }

    public void onNetWorkChange(String sessionId, boolean isCreator) {
    }

    public void sendToRemote(String sessionId, String toAccount, List<Transaction> transactions) {
    }
}
