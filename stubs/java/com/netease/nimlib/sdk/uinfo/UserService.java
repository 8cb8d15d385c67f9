/*
 * Stand-in for the NIM SDK's UserService: names and avatars of the server's accounts, cached
 * once fetched; the student's own avatar can be changed.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class UserService {
    private final Map<String, NimUserInfo> cache = new HashMap<>();

    public synchronized NimUserInfo getUserInfo(String account) {
        return cache.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(final List<String> accounts) {
        return new InvocationFuture<>(new Callable<List<NimUserInfo>>() {
            @Override
            public List<NimUserInfo> call() throws Exception {
                StringBuilder list = new StringBuilder();
                for (String account : accounts) list.append(list.length() > 0 ? "," : "").append(account);
                JSONObject reply = NIMClient.post("userinfo", "accounts", list.toString());
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                JSONArray users = reply.getJSONArray("users");
                List<NimUserInfo> result = new ArrayList<>();
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    NimUserInfo info = new NimUserInfo(user.getString("account"), user.optString("name"), user.optString("avatar"));
                    synchronized (UserService.this) {
                        cache.put(info.getAccount(), info);
                    }
                    result.add(info);
                }
                return result;
            }
        });
    }

    public InvocationFuture<Void> updateUserInfo(final Map<UserInfoFieldEnum, Object> fields) {
        return new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Only the AVATAR entry of fields is sent, and any other entry, Name included, is
                // ignored, unlike the NIM SDK, which updates each field given in the map.
                JSONObject reply = NIMClient.post("updateUserInfo", "avatar", String.valueOf(fields.get(UserInfoFieldEnum.AVATAR)));
                if (reply.getInt("code") != 200) throw new InvocationFuture.Failed(reply.getInt("code"));
                synchronized (UserService.this) {
                    cache.remove(NIMClient.getAccount());
                }
                return null;
            }
        });
    }
}
