/* Stand-in for the NIM SDK's MsgTypeEnum. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, custom, notification
}
