/* Stand-in for the NIM SDK's renderer scaling types. */
package com.netease.nimlib.sdk.avchat.constant;

public class AVChatVideoScalingType {
    public static final int SCALE_ASPECT_FILL = 1;
}
