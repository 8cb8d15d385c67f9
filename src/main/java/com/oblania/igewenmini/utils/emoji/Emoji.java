/*
 * Holds one emoji's bracketed text, which is what gets inserted into messages.
 */
package com.oblania.igewenmini.utils.emoji;

/**
 * 一个表情, 以 "[名称]" 的形式写进消息
 */
public class Emoji {
    private String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
