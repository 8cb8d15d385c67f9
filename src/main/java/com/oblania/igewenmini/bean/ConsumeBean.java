/*
 * Response shape for lesson-hour records. The usual status envelope wraps a list with one entry
 * per record: user name and avatar, grade, subject, display time, an int cousum and a finish flag.
 */
package com.oblania.igewenmini.bean;

import java.util.List;

/*课时记录*/
public class ConsumeBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public int count;
    public Object obj;
    public List<DataBean> data;

    public static class DataBean {

        public String headimg;
        public String grade;
        public int cousum;
        public String showtime;
        public String subject;
        public String isfinish;
        public int id;
        public String username;
    }
}
