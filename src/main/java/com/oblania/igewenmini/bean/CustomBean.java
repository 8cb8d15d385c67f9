/*
 * Custom message payload. The outer type is an int, while the nested data, including its own type
 * field, holds every value as a string: video and user ids, teacher fields, names, picture and an
 * end time.
 */
package com.oblania.igewenmini.bean;

/*自定义消息Bean*/
public class CustomBean {

    public DataBean data;
    public int type;

    public static class DataBean {

        public String type;
        public String videoid;
        public String subvideoid;
        public String userName;
        public String userid;
        public String teacherid;
        public String tnumber;
        public String bodyType;
        public String userPic;
        public String endTime;
    }
}
