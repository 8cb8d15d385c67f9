/*
 * Stand-in for the NIM SDK's AuthService: login checks accid + token at the replacement
 * server (nim/login); code 200 logs in and starts receiving messages, any other code is the
 * failure code.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class AuthService {

    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        return new InvocationFuture<>(new Callable<LoginInfo>() {
            @Override
            public LoginInfo call() throws Exception {
                NIMClient.setLoginInfo(null, null, null);
                JSONObject reply = NIMClient.post("login", "accid", info.getAccount(), "token", info.getToken());
                int code = reply.getInt("code");
                if (code != 200) throw new InvocationFuture.Failed(code);
                NIMClient.setLoginInfo(info.getAccount(), info.getToken(), reply.getString("sid"));
                NIMClient.getService(AuthServiceObserver.class).onStatus(StatusCode.LOGINED);
                NIMClient.getService(MsgServiceObserve.class).startReceiving(reply.getInt("seq"));
                return info;
            }
        });
    }

    public void logout() {
        NIMClient.setLoginInfo(null, null, null);
        NIMClient.getService(AuthServiceObserver.class).onStatus(StatusCode.UNLOGIN);
    }
}
