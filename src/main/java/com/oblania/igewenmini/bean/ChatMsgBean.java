/*
 * Plain public-field holder for one chat media message's file details. It has no behaviour.
 */
package com.oblania.igewenmini.bean;

/*聊天图片视频语音自定义消息*/
public class ChatMsgBean {

    public String url;
    public String name;
    public String md5;
    public int size;
    public double dur;
    public String h;
    public String w;
    public String ext;
}
