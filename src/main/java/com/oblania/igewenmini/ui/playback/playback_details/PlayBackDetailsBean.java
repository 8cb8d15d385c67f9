/*
 * Gson target for the playback list response. This screen reads only data, and from each entry
 * only the title, time and play URL.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

import java.util.List;

/**
 * Description ：视频回放列表实体类
 */
public class PlayBackDetailsBean {

    public boolean success;
    public int code;
    public String msg;
    public int count;
    public Object obj;
    public String status;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Typed Object so that any JSON type parses. Only playurl is a String, and it is used both
         * to play and to delete entries.
         */
        public Object id;
        public Object subject;
        public Object grade;
        public Object roomtitle;
        public Object userid;
        public Object userdel;
        public Object studel;
        public Object stuid;
        public Object ptime;
        public String playurl;
    }
}
