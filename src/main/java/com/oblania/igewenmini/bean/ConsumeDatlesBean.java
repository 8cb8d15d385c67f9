/*
 * Response shape for lesson-hour details. The envelope's data holds a month, an All count and one
 * paging result. Its fields mirror a paged query: size, total, current, pages, offset, limit and
 * sort options, plus the records on that page.
 */
package com.oblania.igewenmini.bean;

import java.util.List;

/*课时详情bean*/
public class ConsumeDatlesBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public int count;
    public Object obj;
    public DataBeanX data;

    public static class DataBeanX {

        public int month;
        public DataBean data;
        public int All;

        /**
         * Paging block. The records list holds only the current page, while total and pages
         * describe the whole result set.
         */
        public static class DataBean {

            public int size;
            public int total;
            public int current;
            public Object orderByField;
            public int pages;
            public boolean asc;
            public boolean openSort;
            public int offsetCurrent;
            public int limit;
            public Object condition;
            public boolean searchCount;
            public int offset;
            public List<RecordsBean> records;

            /**
             * Most fields here are typed Object, so a JSON parser keeps whatever value type
             * arrives. Only showtime and cousum are declared as String, and here cousum is a
             * String, unlike the int in ConsumeBean.
             */
            public static class RecordsBean {

                public Object checkstatus;
                public String showtime;
                public Object checktime;
                public Object imgurl;
                public Object contractid;
                public Object subject;
                public Object grade;
                public Object stuid;
                public Object coutime;
                public Object isfinish;
                public Object ctype;
                public String cousum;
                public Object user;
                public Object ctitle;
                public Object userid;
                public Object id;
                public Object intime;
            }
        }
    }
}
