package com.oblania.igewenmini.utils.emoji;

// TODO(issue 5): the emoji set.
public class Emoji {
    private String content;

    public String getContent() {
        return content;
    }
}
