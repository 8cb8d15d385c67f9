/*
 * Response shape for the contract list. A status envelope (success, code, msg, status, count, obj)
 * wraps data: a list of groups. Each group carries surplus and convention strings plus its own
 * list of per-contract entries, with price, consumption and remaining figures all kept as strings.
 */
package com.oblania.igewenmini.bean;

import java.util.List;

/*获取合同列表Bean*/
public class CompactBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public int count;
    public Object obj;
    public List<DataBeanX> data;

    public class DataBeanX {

        public String surplus;
        public String convention;
        public List<DataBean> data;

        public class DataBean {

            public String allprice;
            public String consume;
            public String cstatus;
            public int id;
            public String couersum;
            public String freesum;
            public String residue;
            public String perprice;
            public String totalconsume;
        }
    }
}
