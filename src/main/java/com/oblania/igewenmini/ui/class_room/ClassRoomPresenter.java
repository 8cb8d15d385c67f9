/*
 * Drives one class session by coordinating the NIM chat room, AVChat video and the doodle
 * whiteboard for an IclassRoom view. Instances are cached per room id in a static map, so a
 * recreated activity gets the same presenter with its online set and courseware state, and
 * getInstance rebinds it to the new activity. enterRoom needs setIclassRoom first. On a successful
 * enter it records the room creator as tAccount, fetches members, joins AV, connects the
 * whiteboard and requests a sync. Incoming messages are split into membership notifications,
 * custom payloads and chat text.
 */
package com.oblania.igewenmini.ui.class_room;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatVideoScalingType;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.RoomMsgBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.weight.MyDialog;
import com.oblania.igewenmini.weight.doodle.Transaction;
import com.oblania.igewenmini.weight.doodle.TransactionCenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 课堂: 聊天室 (标题, 成员, 聊天, 通知), 音视频 (老师和自己的画面), 白板, 课件.
 * 每个课堂一个, 横竖屏切换时保留.
 */
public class ClassRoomPresenter {
    /**
     * 聊天室自定义消息: 成员通知 (RoomMsgBean, command 1 进入 2 离开) 和 课件 (id, name, images, page)
     */
    private static final int TYPE_ROOM_NOTICE = 3, TYPE_COURSEWARE = 4;
    /**
     * Static cache keyed by classRoomId. An entry holds its presenter, and with it the last
     * activity, until onDestroy removes it.
     */
    private static Map<String, ClassRoomPresenter> presenters = new HashMap<>();
    private String classRoomId;
    private Activity activity;
    private IclassRoom iclassRoom;
    /**
     * Account of the room's creator, taken from the enter result. It is null until enterRoom
     * succeeds and serves as the remote video source and the whiteboard peer.
     */
    private String tAccount;
    /**
     * A Set, so an account reported online by the fetch, a notification and a notice still counts
     * once in the "人在线" label.
     */
    private Set<String> onlineAccounts = new HashSet<>();
    private String coursewareId, coursewareName;
    /**
     * Page image URLs from the latest courseware message, replaced whole by each new one; null
     * until the first message arrives.
     */
    private List<String> imagesPath;
    /**
     * Last page bitmap Glide delivered, kept so callers can draw it again through getBitMap.
     */
    private Bitmap bitMap;

    /**
     * Sorts one batch. Notification messages update membership, where content "in" means joined
     * and anything else means left. Custom messages go to onCustomMessage. All other messages are
     * collected and passed to the view in a single getChatRoomMsg call, which is skipped when the
     * batch has no text.
     */
    private Observer<List<ChatRoomMessage>> roomMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            List<ChatRoomMessage> texts = new ArrayList<>();
            for (ChatRoomMessage message : messages) {
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    memberChanged(message.getFromAccount(), message.getContent().equals("in"));
                } else if (message.getMsgType() == MsgTypeEnum.custom) {
                    onCustomMessage(message.getAttachment().toJson(false));
                } else {
                    texts.add(message);
                }
            }
            if (!texts.isEmpty()) {
                iclassRoom.getChatRoomMsg(texts);
            }
        }
    };

    private ClassRoomPresenter(String classRoomId, Activity activity) {
        this.classRoomId = classRoomId;
        this.activity = activity;
    }

    /**
     * Returns the cached presenter for the room or creates one, and always rebinds activity so
     * dialogs, Glide and finish use the current screen, for example after rotation.
     */
    public static ClassRoomPresenter getInstance(String classRoomId, Activity activity) {
        ClassRoomPresenter presenter = presenters.get(classRoomId);
        if (presenter == null) {
            presenter = new ClassRoomPresenter(classRoomId, activity);
            presenters.put(classRoomId, presenter);
        }
        presenter.activity = activity;
        return presenter;
    }

    public void setIclassRoom(IclassRoom iclassRoom) {
        this.iclassRoom = iclassRoom;
    }

    /**
     * 进入聊天室, 加入音视频房间, 打开白板通道
     */
    public void enterRoom() {
        // The observer is registered before the enter request, so it is already in place when the
        // room starts delivering messages.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(roomMessageObserver, true);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(classRoomId))
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // tAccount is set first because the whiteboard init and the remote video
                        // render both read it.
                        tAccount = result.getRoomInfo().getCreator();
                        iclassRoom.setClassTitle(result.getRoomInfo().getName());
                        fetchMembers();
                        joinAVChat();
                        initDoodleView(true);
                        // A single-item list holding a sync-request transaction is sent to
                        // tAccount over this room's whiteboard channel.
                        List<Transaction> cache = new ArrayList<>(1);
                        cache.add(new Transaction().makeSyncRequestTransaction());
                        TransactionCenter.getInstance().sendToRemote(classRoomId, tAccount, cache);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Any enter failure closes the screen; the code is appended to the toast
                        // so failures can be told apart.
                        ToastUtils.showToast("进入课堂失败" + code);
                        activity.finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("进入课堂失败");
                        activity.finish();
                    }
                });
    }

    private void fetchMembers() {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(classRoomId).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                // Non-200 results are dropped, leaving the member list and the count unchanged.
                if (code != 200) {
                    return;
                }
                // The full list goes to the view, but only members flagged online reach
                // memberChanged and the count.
                iclassRoom.getOnLineUserList(result);
                for (ChatRoomMember member : result) {
                    if (member.isOnline()) {
                        memberChanged(member.getAccount(), true);
                    }
                }
            }
        });
    }

    /**
     * Shared by the fetch, notification and notice paths. The count text is rebuilt from the set
     * each time, so adding an account that is already present leaves "3人在线" at 3 but still calls
     * onUserJoined.
     */
    private void memberChanged(String account, boolean joined) {
        if (joined) {
            onlineAccounts.add(account);
            iclassRoom.onUserJoined(account);
        } else {
            onlineAccounts.remove(account);
            iclassRoom.onUserLeave(account);
        }
        iclassRoom.getOnlineNum().setText(onlineAccounts.size() + "人在线");
    }

    /**
     * Reads type with org.json first, then for notices parses the whole JSON again into
     * RoomMsgBean with Gson; command 1 marks each listed uid as joined and any other value as
     * left. Courseware messages replace the id, name and image list and show data.page, which
     * optInt reads as 0 when it is absent. Any parse error is printed and the message is ignored.
     */
    private void onCustomMessage(String json) {
        try {
            JSONObject custom = new JSONObject(json);
            if (custom.getInt("type") == TYPE_ROOM_NOTICE) {
                RoomMsgBean roomMsgBean = GsonUtils.getInstance().fromJson(json, RoomMsgBean.class);
                if (roomMsgBean.data.uids != null) {
                    for (String uid : roomMsgBean.data.uids) {
                        memberChanged(uid, roomMsgBean.data.command == 1);
                    }
                }
            } else if (custom.getInt("type") == TYPE_COURSEWARE) {
                JSONObject data = custom.getJSONObject("data");
                coursewareId = data.getString("id");
                coursewareName = data.getString("name");
                JSONArray images = data.getJSONArray("images");
                // A fresh list is built, so a list already returned by getImagesPath keeps its old
                // contents.
                imagesPath = new ArrayList<>();
                for (int i = 0; i < images.length(); i++) {
                    imagesPath.add(images.getString(i));
                }
                showPage(data.optInt("page"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 课件的第 page 页画在白板后面
     */
    private void showPage(int page) {
        // The counter is 1-based: page 0 of 12 images shows "1/12".
        iclassRoom.getKejianView().setText((page + 1) + "/" + imagesPath.size());
        // Loads a Bitmap through Glide, tied to the current activity; on success the bitmap is
        // cached and set behind the doodle view.
        Glide.with(activity).asBitmap().load(imagesPath.get(page)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitMap = resource;
                iclassRoom.getDoodleView().setImageView(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ToastUtils.showToast("课件加载失败");
            }
        });
    }

    /**
     * Empty or whitespace-only text is rejected before a message is built. The view is told at
     * once through sendMsgComplete, then again with the same message object on success or failure,
     * so it can match the two calls.
     */
    public void sendMsg() {
        String text = iclassRoom.getChatView().getText().toString();
        if (text.trim().isEmpty()) {
            ToastUtils.showToast("消息不可为空");
            return;
        }
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(classRoomId, text);
        iclassRoom.sendMsgComplete(message);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                iclassRoom.sendMsgSucceed(message);
            }

            @Override
            public void onFailed(int code) {
                iclassRoom.sendMsgFailed(message);
            }

            @Override
            public void onException(Throwable exception) {
                iclassRoom.sendMsgFailed(message);
            }
        });
    }

    /**
     * 调色板按钮 -> 画笔颜色和画笔图标
     */
    public void setBlackColor(int viewId) {
        // Maps each palette view id to a parsed hex color and its matching pen drawable; any id
        // not listed gets the final default pair.
        if (viewId == R.id.red_color_image) {
            iclassRoom.setBlackColor(Color.parseColor("#F35757"), R.drawable.pen_red);
        } else if (viewId == R.id.yellow_color_image) {
            iclassRoom.setBlackColor(Color.parseColor("#F5C623"), R.drawable.pen_yellow);
        } else if (viewId == R.id.green_color_image) {
            iclassRoom.setBlackColor(Color.parseColor("#2EB85C"), R.drawable.pen_green);
        } else if (viewId == R.id.blue_color_image) {
            iclassRoom.setBlackColor(Color.parseColor("#4A90E2"), R.drawable.pen_blue);
        } else if (viewId == R.id.purple_color_image) {
            iclassRoom.setBlackColor(Color.parseColor("#7E57C2"), R.drawable.pen_purple);
        } else {
            iclassRoom.setBlackColor(Color.parseColor("#222222"), R.drawable.pen_black);
        }
    }

    public void setCameraRotate() {
        AVChatManager.getInstance().switchCamera();
    }

    /**
     * 开关自己的摄像头, 返回新状态的图标
     */
    public int setSurfaceView() {
        // Flips the local video mute state. off is true when video was on, so one call mutes and
        // hides the local view and the next unmutes and shows it. The returned icon matches the
        // new state.
        boolean off = !AVChatManager.getInstance().isLocalVideoMuted();
        AVChatManager.getInstance().muteLocalVideo(off);
        iclassRoom.getMyAVChatSurfaceViewRenderer().setVisibility(off ? View.INVISIBLE : View.VISIBLE);
        return off ? R.mipmap.weixuanzhong_icon : R.mipmap.xuanzhong_icon;
    }

    public void showSetDialog() {
        MyDialog.confirm(activity, "切换前后摄像头?", new Runnable() {
            @Override
            public void run() {
                setCameraRotate();
            }
        });
    }

    /**
     * 把 from 的画面移到 to 上显示
     */
    public void setAVChatSurfaceBigShow(AVChatSurfaceViewRenderer from, AVChatSurfaceViewRenderer to, boolean isLocal) {
        // isLocal selects the local camera or tAccount's stream for the target renderer; from is
        // set to GONE after the switch.
        if (isLocal) {
            AVChatManager.getInstance().setupLocalVideoRender(to, false, AVChatVideoScalingType.SCALE_ASPECT_FILL);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(tAccount, to, false, AVChatVideoScalingType.SCALE_ASPECT_FILL);
        }
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
    }

    /**
     * 确认后离开聊天室, 音视频和白板, 关闭页面
     */
    public void onBackPressed(final Activity activity) {
        // The confirm action finishes the given activity; the room, AV and whiteboard teardown is
        // in this class's onDestroy.
        MyDialog.confirm(activity, "确定退出课堂吗?", new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    public void onResume() {
        // Re-applies the current local mute state, unchanged, to AVChatManager after resume.
        AVChatManager.getInstance().muteLocalVideo(AVChatManager.getInstance().isLocalVideoMuted());
    }

    public void onDestroy() {
        // Teardown order: stop observing, exit the chat room, leave the AV room, disable RTC,
        // clear the whiteboard observer, then drop the cached presenter so the next getInstance
        // for this id starts fresh.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(roomMessageObserver, false);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(classRoomId);
        AVChatManager.getInstance().leaveRoom2(classRoomId, null);
        AVChatManager.getInstance().disableRtc();
        TransactionCenter.getInstance().registerObserver(classRoomId, null);
        presenters.remove(classRoomId);
    }

    /**
     * 新的白板 (换布局后) 接到本课堂的白板通道上
     */
    public void initDoodleView(boolean landscape) {
        // Binds the current doodle view to this room, with the local account from SPUtils and
        // tAccount as the peer.
        iclassRoom.getDoodleView().init(classRoomId, SPUtils.getString(SPUtils.accid), tAccount);
    }

    public void setMyAVChat() {
        AVChatManager.getInstance().setupLocalVideoRender(iclassRoom.getMyAVChatSurfaceViewRenderer(), false, AVChatVideoScalingType.SCALE_ASPECT_FILL);
    }

    public void setTAVChat() {
        AVChatManager.getInstance().setupRemoteVideoRender(tAccount, iclassRoom.gettAVChatSurfaceViewRenderer(), false, AVChatVideoScalingType.SCALE_ASPECT_FILL);
    }

    private void joinAVChat() {
        // RTC and video are enabled before joinRoom2, and the local and tAccount renders are
        // attached only after the join succeeds.
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().joinRoom2(classRoomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String param) {
                setMyAVChat();
                setTAVChat();
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showToast("音视频连接失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast("音视频连接失败");
            }
        });
    }

    public Bitmap getBitMap() {
        return bitMap;
    }

    public String tAccount() {
        return tAccount;
    }

    /**
     * Null before any courseware message arrives, as are getId and getName.
     */
    public List<String> getImagesPath() {
        return imagesPath;
    }

    public String getId() {
        return coursewareId;
    }

    public String getName() {
        return coursewareName;
    }
}
