package com.oblania.igewenmini.weight.doodle;

// TODO(issue 6): whiteboard strokes and sync requests.
public class Transaction {

    public Transaction makeSyncRequestTransaction() {
        return this;
    }
}
