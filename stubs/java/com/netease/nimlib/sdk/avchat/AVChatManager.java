/*
 * Stand-in for the NIM SDK's video call. A camera and a video renderer are a device: every call
 * succeeds, the camera's on/off state is kept, nothing is drawn.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

public class AVChatManager {
    private boolean videoMuted;

    public static AVChatManager getInstance() {
        return NIMClient.getService(AVChatManager.class);
    }

    public void enableRtc() {
    }

    public void enableVideo() {
    }

    /**
     * Joining always succeeds with the room name, posted to the main thread, unlike the SDK, which
     * joins a room on its server and can fail.
     */
    public void joinRoom2(final String roomName, final RequestCallback<String> callback) {
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(roomName);
            }
        });
    }

    public void leaveRoom2(String roomName, RequestCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
    }

    public void disableRtc() {
    }

    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return render != null;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return render != null;
    }

    public boolean switchCamera() {
        return true;
    }

    public void muteLocalVideo(boolean mute) {
        videoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return videoMuted;
    }
}
