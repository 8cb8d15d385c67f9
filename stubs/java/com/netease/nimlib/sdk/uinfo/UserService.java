/* Stand-in for the NIM SDK's UserService. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

// TODO(issue 5): accounts from the server.
public class UserService {

    public NimUserInfo getUserInfo(String account) {
        return null;
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return new InvocationFuture<>(new Callable<List<NimUserInfo>>() {
            @Override
            public List<NimUserInfo> call() throws Exception {
                throw new InvocationFuture.Failed(500);
            }
        });
    }

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        return new InvocationFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                throw new InvocationFuture.Failed(500);
            }
        });
    }
}
