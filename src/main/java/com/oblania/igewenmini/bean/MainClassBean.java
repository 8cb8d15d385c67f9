/*
 * Response shape for the home-page class schedule. The status envelope wraps a list with one entry
 * per class: start and end dates, display time, room id and status, an accid, user name and
 * avatar, title, subject, grade, weeksum and ltime. Fields typed Object accept any JSON value
 * type.
 */
package com.oblania.igewenmini.bean;

import java.util.List;

/*主页课程表*/
public class MainClassBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public int count;
    public Object obj;
    public List<DataBean> data;

    public static class DataBean {

        public String startdate;
        public Object contractid;
        public Object userid;
        public String showtime;
        public String enddate;
        public Object classontype;
        public String roomid;
        public String accid;
        public int id;
        public int weeksum;
        public String headimg;
        public String username;
        public String classtype;
        public String roomstatus;
        public Object rnumber;
        public String title;
        public String subject;
        public String grade;
        public int stuid;
        public Object stulevel;
        public String ltime;
    }
}
