/*
 * Gson maps the avatar-update reply onto this; only code and msg are read.
 */
package com.oblania.igewenmini.ui.user_info;

public class SetImageBean {

    public boolean success;
    public int code;
    public String msg;
    public Object obj;
    public String status;
    public Object count;
    public Object data;


}
