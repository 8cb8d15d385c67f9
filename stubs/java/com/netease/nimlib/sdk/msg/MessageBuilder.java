/* Stand-in for the NIM SDK's MessageBuilder: new outgoing messages of a session. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }

    /**
     * The displayName argument is ignored here, unlike the SDK, which keeps it as the attachment's
     * display name.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return withFile(new IMMessage(sessionId, sessionType, MsgTypeEnum.image, System.currentTimeMillis()), file, 0, 0, 0);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return withFile(new IMMessage(sessionId, sessionType, MsgTypeEnum.audio, System.currentTimeMillis()), file, duration, 0, 0);
    }

    /**
     * Width and height are kept, but displayName is dropped, unlike the SDK, which stores it on
     * the attachment.
     */
    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        return withFile(new IMMessage(sessionId, sessionType, MsgTypeEnum.video, System.currentTimeMillis()), file, duration, width, height);
    }

    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.undef, time);
    }

    private static IMMessage withFile(IMMessage message, File file, long duration, int width, int height) {
        message.setAttachment(new FileAttachment(file, duration, width, height));
        return message;
    }
}
