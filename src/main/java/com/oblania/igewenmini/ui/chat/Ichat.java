/*
 * Callbacks that ChatPresenter invokes to give the chat screen history pages, user info, input
 * state and send progress.
 */
package com.oblania.igewenmini.ui.chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface Ichat {
    //获取聊天记录信息
    void getMsg(List<IMMessage> msgList);
    //获取更多聊天记录
    void getMoreMsg(List<IMMessage> msgList);
    //获取消息完成
    void getMsgComplete();

    //获取用户信息
    void getUserInfo(NimUserInfo imUserInfo);
    //确定是否是客服账号
    void isSystemAccount();
    //监听输入框是否有值
    void sendTexrMsg();
    /**
     * Called when the input box becomes empty; sendTexrMsg is the non-empty counterpart.
     */
    void sendTexrMsgNo();
    //通知列表发送的消息
    void sendMsg(IMMessage imMessage);
    //发送消息成功
    void sendMsgSucceed(IMMessage imMessage);
    //发送消息失败
    void sendMsgFailed(IMMessage imMessage);
    //发送消息异常
    void sendMsgException(IMMessage imMessage);

}
