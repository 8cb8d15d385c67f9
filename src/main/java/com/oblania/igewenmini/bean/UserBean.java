/*
 * User information response. The envelope's data carries a teacher phone, yuntoken, usertoken, an
 * accid and a nested userinfor profile with personal, guardian, school and status fields.
 */
package com.oblania.igewenmini.bean;

/**
 * 用户信息
 */
public class UserBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public Object count;
    public Object obj;
    public DataBean data;

    /**
     * accid appears both here and inside userinfor. Nothing in this class ties the two values
     * together.
     */
    public static class DataBean {

        public String teachphone;
        public String yuntoken;
        public String accid;
        public String usertoken;
        public UserinforBean userinfor;

        /**
         * id, teacherid, userid and lasttime are ints. finishtime, inputtime and birthday are
         * Object, so any JSON value type is accepted. Most other fields are strings, including
         * age.
         */
        public static class UserinforBean {

            public String spwd;
            public Object finishtime;
            public String address;
            public String isdel;
            public int lasttime;
            public String guardian;
            public String phone;
            public String grade;
            public Object inputtime;
            public String remark;
            public String microphone;
            public String accid;
            public int teacherid;
            public int id;
            public String referee;
            public String sex;
            public String school;
            public String stuname;
            public Object birthday;
            public String recommend;
            public int userid;
            public String sheadimg;
            public String learnattitude;
            public String age;
            public String stustatus;
            public String weaksubjects;
        }
    }
}
