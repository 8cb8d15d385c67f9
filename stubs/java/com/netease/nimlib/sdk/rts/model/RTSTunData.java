/* Stand-in for the NIM SDK's whiteboard data packet: session, the other account, the data. */
package com.netease.nimlib.sdk.rts.model;

public class RTSTunData {
    private final String localSessionId;
    private final String account;
    private final byte[] data;
    private final int length;

    public RTSTunData(String localSessionId, String account, byte[] data, int length) {
        this.localSessionId = localSessionId;
        this.account = account;
        this.data = data;
        this.length = length;
    }

    public String getLocalSessionId() {
        return localSessionId;
    }

    public String getAccount() {
        return account;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
