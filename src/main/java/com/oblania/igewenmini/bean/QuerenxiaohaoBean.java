/*
 * Status-only envelope for the confirm-consumption call. Its data field is an untyped Object.
 */
package com.oblania.igewenmini.bean;

/*确认消耗bean*/
public class QuerenxiaohaoBean {

    public boolean success;
    public int code;
    public String msg;
    public String status;
    public int count;
    public Object obj;
    public Object data;
}
