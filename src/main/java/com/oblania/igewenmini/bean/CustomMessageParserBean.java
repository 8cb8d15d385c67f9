/*
 * Wraps a raw custom-attachment string so it can stand as an attachment. Its JSON form is that
 * same string, unparsed.
 */
package com.oblania.igewenmini.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/*自定义消息 解析*/
public class CustomMessageParserBean implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(final String attach) {
        return new MsgAttachment() {
            // The send flag is ignored: the captured text is returned either way.
            @Override
            public String toJson(boolean send) {
                return attach;
            }
        };
    }
}
