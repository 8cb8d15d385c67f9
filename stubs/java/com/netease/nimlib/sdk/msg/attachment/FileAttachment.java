/*
 * Stand-in for the NIM SDK's picture, voice and video attachments: the local file, and once
 * uploaded, where the server serves it.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final JSONObject json;

    public FileAttachment(File file, long duration, int width, int height) {
        json = new JSONObject();
        try {
            json.put("name", file.getAbsolutePath());
            json.put("size", file.length());
            String name = file.getName();
            json.put("ext", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            if (duration > 0) json.put("dur", duration);
            if (width > 0) json.put("w", width);
            if (height > 0) json.put("h", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public FileAttachment(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    public String getPath() {
        return json.optString("name");
    }

    /**
     * Records what the server answered for the upload: url, md5 and size.
     */
    public void uploaded(JSONObject reply) throws JSONException {
        json.put("url", reply.getString("url"));
        json.put("md5", reply.getString("md5"));
        json.put("size", reply.getLong("size"));
    }

    @Override
    public String toJson(boolean send) {
        return json.toString();
    }
}
