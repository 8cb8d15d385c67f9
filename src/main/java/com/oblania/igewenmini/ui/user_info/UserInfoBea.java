/*
 * Gson maps the profile reply onto these public fields. UserInfoActivity reads stuname, school,
 * grade, sheadimg and weaksubjects from data.
 */
package com.oblania.igewenmini.ui.user_info;

public class UserInfoBea {

    public boolean success;
    public int code;
    public String msg;
    public Object obj;
    public String status;
    public int count;
    /**
     * Holds the student record; if the reply has no data object, this is null.
     */
    public DataBean data;

    public static class DataBean {

        public Object id;
        public String stuname;
        public Object spwd;
        public String grade;
        public Object phone;
        public Object teacherid;
        public String school;
        public Object sex;
        public String sheadimg;
        public Object learnattitude;
        public Object recommend;
        public Object microphone;
        public Object birthday;
        public Object age;
        public Object guardian;
        public Object address;
        /**
         * A single string; SubjectListAdapter receives it unchanged.
         */
        public String weaksubjects;
        public Object remark;
        public Object referee;
        public Object isdel;
        public Object inputtime;
        public Object lasttime;
        public Object finishtime;
        public Object userid;
        public Object stustatus;
        public Object accid;

    }
}
