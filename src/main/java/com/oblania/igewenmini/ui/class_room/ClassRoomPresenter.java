package com.oblania.igewenmini.ui.class_room;

import android.app.Activity;
import android.graphics.Bitmap;

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.util.List;

// TODO(issue 6): chat room, video call, whiteboard, courseware.
public class ClassRoomPresenter {

    public static ClassRoomPresenter getInstance(String classRoomId, Activity activity) {
        return new ClassRoomPresenter();
    }

    public void setIclassRoom(IclassRoom iclassRoom) {
    }

    public void enterRoom() {
    }

    public void sendMsg() {
    }

    public void setBlackColor(int viewId) {
    }

    public void setCameraRotate() {
    }

    public int setSurfaceView() {
        return 0;
    }

    public void showSetDialog() {
    }

    public void setAVChatSurfaceBigShow(AVChatSurfaceViewRenderer from, AVChatSurfaceViewRenderer to, boolean isLocal) {
    }

    public void onBackPressed(Activity activity) {
        activity.finish();
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void initDoodleView(boolean landscape) {
    }

    public void setMyAVChat() {
    }

    public void setTAVChat() {
    }

    public Bitmap getBitMap() {
        return null;
    }

    public String tAccount() {
        return null;
    }

    public List<String> getImagesPath() {
        return null;
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }
}
