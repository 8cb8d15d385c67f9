/*
 * Mutable Serializable record for one album item that callers fill through setters. Duration and
 * size can be set but have no getters, so only path, time, type and ischack are read back.
 */
package com.oblania.igewenmini.bean;

import java.io.Serializable;

/**
 * 相册里的一张图片或一段视频
 */
public class ImageVideoBean implements Serializable {
    private String path;
    private String time;
    private int duration;
    /**
     * Held as a long so sizes beyond the int range still fit.
     */
    private long size;
    private String type;
    private String ischack;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIschack() {
        return ischack;
    }

    public void setIschack(String ischack) {
        this.ischack = ischack;
    }
}
