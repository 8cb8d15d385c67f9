/*
 * Room event payload: an int type plus data carrying a command number, a room id and a list of
 * user ids.
 */
package com.oblania.igewenmini.bean;

import java.util.List;

/**
 * 房间监听信息返回Bean
 */
public class RoomMsgBean {

    public DataBean data;
    public int type;

    public static class DataBean {

        public int command;
        public String room_id;
        public List<String> uids;
    }
}
