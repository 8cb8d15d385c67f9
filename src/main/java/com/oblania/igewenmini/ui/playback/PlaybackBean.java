/*
 * Holds the parsed playback list response, whose data list supplies one DataBean per row that the
 * adapter shows and the screen opens.
 */
package com.oblania.igewenmini.ui.playback;

import java.util.List;

public class PlaybackBean {
    public boolean success;
    public Object obj;
    public String status;
    public String msg;
    public int code;
    public int count;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String username;
        public String grade;
        public String headimg;
        public String subject;
    }
}
