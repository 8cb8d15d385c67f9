/*
 * One whiteboard step: a step code, a point as fractions of the board's size, and a colour. pack
 * and unpack turn a list of steps into and back from the text sent over the channel.
 */
package com.oblania.igewenmini.weight.doodle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 白板上的一步: 落笔/移动/抬笔 (坐标按画板宽高归一到 0~1, 带颜色), 撤销, 清空, 请求同步, 同步开始
 */
public class Transaction implements Serializable {
    public static final byte START = 1, MOVE = 2, END = 3, REVOKE = 4, CLEAR = 5, SYNC_REQUEST = 6, SYNC_PREPARE = 7;
    private byte step;
    private float x, y;
    private int rgb;

    public Transaction() {
    }

    public Transaction(byte step, float x, float y, int rgb) {
        this.step = step;
        this.x = x;
        this.y = y;
        this.rgb = rgb;
    }

    /**
     * 请对方把画板重新发过来
     */
    public Transaction makeSyncRequestTransaction() {
        // Changes this object's step in place and returns the same object; the point and colour
        // are kept.
        step = SYNC_REQUEST;
        return this;
    }

    public byte getStep() {
        return step;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getRgb() {
        return rgb;
    }

    public boolean isPaint() {
        return step == START || step == MOVE || step == END;
    }

    /**
     * 打包成文本: 每步 "step:x,y,rgb;"
     */
    static String pack(List<Transaction> transactions) {
        StringBuilder packed = new StringBuilder();
        for (Transaction t : transactions) {
            // Floats use Java's default text form. A black START at (0.5, 0.25) packs as
            // "1:0.5,0.25,-16777216;".
            packed.append(t.step).append(':').append(t.x).append(',').append(t.y).append(',').append(t.rgb).append(';');
        }
        return packed.toString();
    }

    static List<Transaction> unpack(String packed) {
        List<Transaction> transactions = new ArrayList<>();
        for (String one : packed.split(";")) {
            // Empty input splits into one empty piece, which is skipped, so the result is an empty
            // list.
            if (one.isEmpty()) continue;
            String[] stepAndValues = one.split(":");
            String[] values = stepAndValues[1].split(",");
            transactions.add(new Transaction(Byte.parseByte(stepAndValues[0]), Float.parseFloat(values[0]),
                    Float.parseFloat(values[1]), Integer.parseInt(values[2])));
        }
        return transactions;
    }
}
