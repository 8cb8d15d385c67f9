/*
 * Contract that a classroom screen implements. It hands out its title bar, two video renderers,
 * doodle board, online count, courseware label and chat input. It receives chat send results,
 * incoming chat messages, the member list, and join and leave events.
 */
package com.oblania.igewenmini.ui.class_room;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.igewenmini.weight.doodle.DoodleView;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface IclassRoom {
    void setBlackColor(int child_count, int position);
    void setClassTitle(String title);
    /**
     * These getters hand out the implementation's own view instances, so callers change the live
     * screen directly.
     */
    LinearLayout getRoomTitleLay();
    AVChatSurfaceViewRenderer getMyAVChatSurfaceViewRenderer();
    AVChatSurfaceViewRenderer gettAVChatSurfaceViewRenderer();
    DoodleView getDoodleView();
    TextView getOnlineNum();
    TextView getKejianView();
    void sendMsgFailed(ChatRoomMessage chatRoomMessage);//消息发送失败回调
    void sendMsgSucceed(ChatRoomMessage chatRoomMessage);//消息发送成功回调
    void sendMsgComplete(ChatRoomMessage chatRoomMessage);
    void getChatRoomMsg(List<ChatRoomMessage> messages);//接收到黑板上方聊天消息
    void getOnLineUserList(List<ChatRoomMember> messages);//所有在线用户列表
    void onUserJoined(String account);//用户加入房间回调 每当有用户加入需要把该用户添加到在线列表里
    void onUserLeave(String account);//用户离开房间回调  每当有用户离开需要把该用户从在线列表中移除
    EditText getChatView();
}
