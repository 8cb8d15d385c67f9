/*
 * Runs one chat session through the NIM messaging SDK on behalf of an Ichat view. It builds text,
 * audio, image and video messages for the stored session id and type, and attaches the sender's
 * own account id and name from SPUtils as push payload. It tells the view about each message
 * before sending it and again when the send result arrives. History loads in pages of 20 going
 * back from an anchor message, and a new incoming message for this session triggers a reload from
 * the current time. observeReceiveMessage registers the incoming observer and onDestroy
 * unregisters that same field instance, so the two calls must be paired.
 */
package com.oblania.igewenmini.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.oblania.igewenmini.bean.ImageVideoBean;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.nimutils.NumUserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//消息的主要业务逻辑
public class ChatPresenter {
    /**
     * Session id that every message and history query in this class targets.
     */
    private String accid;
    private Ichat ichat;
    private SessionTypeEnum sessionTypeEnum;

    public ChatPresenter(String accid, SessionTypeEnum sessionTypeEnum, Ichat ichat) {
        this.accid = accid;
        this.sessionTypeEnum = sessionTypeEnum;
        this.ichat = ichat;
        // The unread count is cleared as soon as the presenter is created, so opening the chat
        // marks this session as read.
        NIMClient.getService(MsgService.class).clearUnreadCount(accid, sessionTypeEnum); // 清除未读消息
    }

    //获取用户头像和名称
    public void getUserInfo() {
        // User info arrives through a listener, so ichat.getUserInfo may run after this method has
        // returned.
        NumUserInfo.getInstance().getNimUserInfoL(accid, new NumUserInfo.UserInfoListener() {
            @Override
            public void users(NimUserInfo imUserInfo) {
                ichat.getUserInfo(imUserInfo);
            }
        });
        // The id is compared with one fixed account id, and only on a match is the view told it is
        // the system account.
        if (accid.equals("t13800000000t")) {
            ichat.isSystemAccount();
        }
    }

    //发送文字消息
    public void sendTextMessage(String message) {
        // Null or empty text shows a toast and returns early, so nothing is shown in the list or
        // sent.
        if (message == null || message.length() == 0) {
            ToastUtils.showToast("消息不可为空");
            return;
        }
        final IMMessage textMessage = MessageBuilder.createTextMessage(accid, sessionTypeEnum, message);
        //传递自定定义参数mykey
        Map<String, Object> payload = new HashMap<>();
        // The push payload carries the sender's stored account id and name under the keys mykey
        // and myname, and all four send methods build the same map.
        payload.put("mykey", SPUtils.getString(SPUtils.accid));
        payload.put("myname", SPUtils.getString(SPUtils.stuName));
        textMessage.setPushPayload(payload);
        // The view gets the message before the SDK sends it, so it can show it at once; the
        // callback later reports success, a failure code or an exception for the same object.
        ichat.sendMsg(textMessage);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void o) {
                ichat.sendMsgSucceed(textMessage);
            }

            @Override
            public void onFailed(int i) {
                ichat.sendMsgFailed(textMessage);
            }

            @Override
            public void onException(Throwable throwable) {
                ichat.sendMsgException(textMessage);
            }
        });
    }

    //发送语音消息
    public void sendAudioMessage(File file, float length) {
        if (file == null) {
            ToastUtils.showToast("语音片不可为空");
            return;
        }
        // The float length is cast to long, which drops the fraction, so 3.9 becomes 3.
        final IMMessage audioMessage = MessageBuilder.createAudioMessage(accid, sessionTypeEnum, file, (long) length);
        Map<String, Object> payload = new HashMap<>();
        payload.put("mykey", SPUtils.getString(SPUtils.accid));
        payload.put("myname", SPUtils.getString(SPUtils.stuName));
        audioMessage.setPushPayload(payload);
        ichat.sendMsg(audioMessage);
        NIMClient.getService(MsgService.class).sendMessage(audioMessage, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void o) {
                ichat.sendMsgSucceed(audioMessage);
            }

            @Override
            public void onFailed(int i) {
                ichat.sendMsgFailed(audioMessage);
            }

            @Override
            public void onException(Throwable throwable) {
                ichat.sendMsgException(audioMessage);
            }
        });
    }

    //发送图片消息
    public void sendImageMessage(File file) {
        if (file == null) {
            ToastUtils.showToast("图片不可为空");
            return;
        }
        // 创建文件类型的消息。
        final IMMessage message = MessageBuilder.createImageMessage(accid, sessionTypeEnum, file, file.getAbsolutePath());
        Map<String, Object> payload = new HashMap<>();
        payload.put("mykey", SPUtils.getString(SPUtils.accid));
        payload.put("myname", SPUtils.getString(SPUtils.stuName));
        message.setPushPayload(payload);
        ichat.sendMsg(message);
        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有具体的错误码。
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void o) {
                ichat.sendMsgSucceed(message);
            }

            @Override
            public void onFailed(int i) {
                ichat.sendMsgFailed(message);
            }

            @Override
            public void onException(Throwable throwable) {
                ichat.sendMsgException(message);
            }
        });
    }

    //发送视频消息
    public void sendVideoMessage(Context context, File file) {
        // Duration and frame size are read by opening the file with MediaPlayer; if creation
        // throws or returns null, all three values fall back to 0 and the message is still sent.
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(context, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long mediaLength = mp == null ? 0L : mp.getDuration();
        int height = mp == null ? 0 : mp.getVideoHeight();
        int width = mp == null ? 0 : mp.getVideoWidth();
        // The player is only used to read metadata, so it is released before the message is built.
        if (mp != null) mp.release();
        // 创建文件类型的消息。
        final IMMessage message = MessageBuilder.createVideoMessage(accid, sessionTypeEnum, file, mediaLength, width, height, file.getAbsolutePath());
        Map<String, Object> payload = new HashMap<>();
        payload.put("mykey", SPUtils.getString(SPUtils.accid));
        payload.put("myname", SPUtils.getString(SPUtils.stuName));
        message.setPushPayload(payload);
        ichat.sendMsg(message);
        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有具体的错误码。
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void o) {
                ichat.sendMsgSucceed(message);
            }

            @Override
            public void onFailed(int i) {
                ichat.sendMsgFailed(message);
            }

            @Override
            public void onException(Throwable throwable) {
                ichat.sendMsgException(message);
            }
        });
    }

    //创建一条空消息，目的是为了更方便的去拉以前的消息。
    public void queryMessageList() {
        // The empty message serves only as a time anchor set to now, so the query returns the
        // newest messages older than this moment.
        IMMessage anchor = MessageBuilder.createEmptyMessage(accid, sessionTypeEnum, System.currentTimeMillis());
        queryMessageListEx(anchor);
    }

    //获取更多消息
    public void getMoreMessage(IMMessage imMessage){
        // Loads the 20 messages older than the passed message and hands them to getMoreMsg.
        NIMClient.getService(MsgService.class).queryMessageListEx(imMessage, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // getMsgComplete runs on every result, whether it succeeded or not, so the
                        // view can end its loading state before the result is handled.
                        ichat.getMsgComplete();
                        // Only code 200 with a non-empty list is passed on; an error code and an
                        // empty page both show the same toast.
                        if (code == 200 && result.size() != 0) {
                            ichat.getMoreMsg(result);
                        } else {
                            ToastUtils.showToast("暂无更多聊天信息");
                        }
                    }
                });
    }

    //获取消息记录结合消息
    public void queryMessageListEx(IMMessage imMessage) {
        // This runs the same query as getMoreMessage, but results go to getMsg instead, and the
        // empty case shows a different toast.
        NIMClient.getService(MsgService.class).queryMessageListEx(imMessage, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        ichat.getMsgComplete();
                        if (code == 200 && result.size() != 0) {
                            ichat.getMsg(result);
                        } else {
                            ToastUtils.showToast("暂无聊天信息");
                        }
                    }
                });
    }

    //接受消息
    public void observeReceiveMessage() {
        // Registers the field observer; onDestroy passes false with the same instance to remove
        // it, so each call here needs a matching onDestroy.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true/*注册 Or 注销*/);
    }
    /**
     * Returns "" for null or empty input, returns the input unchanged if encoding throws, and
     * otherwise returns the UTF-8 URL encoding, so "a b" becomes "a+b".
     */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            Log.e("toURLEncoded error:", String.valueOf(text));
            return "";
        }
        try {
            String str = new String(text.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception e) {
            Log.e("toURLEncoded error:" + text, e.getMessage());
        }
        return text;
    }
    /**
     * Only the first message of each batch is checked; if it is not a chat room message and
     * belongs to this session, history is reloaded from now rather than the batch being appended.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // 处理新收到的消息
            if (messages.get(0).getSessionType() != SessionTypeEnum.ChatRoom) {
                if (messages.get(0).getSessionId().equals(accid)) {
                    queryMessageList();
                }
            }
        }
    };

    //监听输入框是否有值
    public void monitorEditInput(final EditText editText) {
        // Only afterTextChanged does any work. It reads the EditText's current text and tells the
        // view whether the box holds any text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框有消息
                if (editText.getText().length() > 0) {
                    ichat.sendTexrMsg();
                } else {
                    //输入框没有消息
                    ichat.sendTexrMsgNo();
                }
            }
        };
        editText.addTextChangedListener(watcher);
    }

    //获取图片或视频回调
    public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        // A cancelled pick or a missing Intent is ignored.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 10010 returns one file under "data", with a "type" extra where "0" means
            // image and any other value is sent as video.
            case 10010:
                //单个图片或视频回调
                String type = data.getStringExtra("type");
                if (type.equals("0")) {
                    File imageFile = (File) data.getSerializableExtra("data");
                    sendImageMessage(imageFile);
                } else {
                    File videoFile = (File) data.getSerializableExtra("data");
                    sendVideoMessage(context,videoFile);
                }
                break;
            // Request 10011 returns a list of ImageVideoBean items, and each one is sent in list
            // order by its type "video" or "image"; items of any other type are skipped.
            case 10011:
                //图片或视频列表回调
                ArrayList<ImageVideoBean> imageVideoBeen = (ArrayList<ImageVideoBean>) data.getSerializableExtra("listData");
                // A missing or empty list shows a toast and sends nothing.
                if (imageVideoBeen == null || imageVideoBeen.size() == 0) {
                    ToastUtils.showToast("图片或视频信息获取失败");
                    return;
                }
                for (int i = 0; i < imageVideoBeen.size(); i++) {
                    if (imageVideoBeen.get(i).getType().equals("video")) {
                        sendVideoMessage(context, new File(imageVideoBeen.get(i).getPath()));
                    } else if (imageVideoBeen.get(i).getType().equals("image")) {
                        sendImageMessage(new File(imageVideoBeen.get(i).getPath()));

                    }
                }
                break;
        }
    }

    //解除接收信息
    public void onDestroy() {
        // This removes the instance registered in observeReceiveMessage; unregistering a different
        // instance would leave the original one active.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false/*注册 Or 注销*/);
    }
}
