/*
 * Public-field holder: a success flag, message, status, three untyped objects and an int code.
 */
package com.oblania.igewenmini.ui.login_code;

public class CodeBean {

  public boolean success;
  public String msg;
  public String status;
  public Object data;
  public Object obj;
  public Object count;
  public int code;
}
