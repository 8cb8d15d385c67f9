/*
 * Stand-in for the NIM SDK's video call renderer. A camera and a video renderer are a device:
 * this is a plain View, nothing is drawn.
 */
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVChatSurfaceViewRenderer extends View {

    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
