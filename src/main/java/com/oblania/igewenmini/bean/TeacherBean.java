/*
 * Response shape for a teacher lookup. The envelope's data lists teachers with accid, avatar,
 * grade, subject, id and name. Here count is an Object, unlike the int in most other beans.
 */
package com.oblania.igewenmini.bean;

import java.util.List;

/*查询老师信息*/
public class TeacherBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public Object count;
    public Object obj;
    public List<DataBean> data;

    public static class DataBean {

        public String accid;
        public String headimg;
        public String grade;
        public String subject;
        public String id;
        public String username;
    }
}
