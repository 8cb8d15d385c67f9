/*
 * Stand-in for the NIM SDK's AuthService: login checks accid + token at the replacement
 * server (nim/login); code 200 logs in, any other code is the failure code.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class AuthService {

    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        return new InvocationFuture<>(new Callable<LoginInfo>() {
            @Override
            public LoginInfo call() throws Exception {
                JSONObject reply = NIMClient.post("login", "accid", info.getAccount(), "token", info.getToken());
                int code = reply.getInt("code");
                if (code != 200) throw new InvocationFuture.Failed(code);
                NIMClient.setLoginInfo(info.getAccount(), info.getToken());
                NIMClient.getService(AuthServiceObserver.class).syncCompleted();
                return info;
            }
        });
    }

    public void logout() {
        NIMClient.setLoginInfo(null, null);
    }
}
