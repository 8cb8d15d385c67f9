/*
 * Signing response: code, message, temporary key id, secret, security token and expiration, all
 * held as strings.
 */
package com.oblania.igewenmini.bean;

/*阿里云签名bean*/
public class STSsignBean {

    public String code;
    public String msg;

    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;
    public String SecurityToken;
}
