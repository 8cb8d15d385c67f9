/*
 * Looks up one NIM user profile by account, answering from the SDK's local store when it holds the
 * profile and otherwise fetching it from the server asynchronously. Results reach the caller only
 * through UserInfoListener.users, called at most once per request and not at all when the fetch
 * fails, throws or returns an empty list; those cases are only logged. The single shared instance
 * is created lazily on first use.
 */
package com.oblania.igewenmini.utils.nimutils;

import com.oblania.igewenmini.utils.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class NumUserInfo {
    private static NumUserInfo numUserInfo = null;

    private NumUserInfo() {
    }

    public static NumUserInfo getInstance() {
        if (numUserInfo == null) {
            numUserInfo = new NumUserInfo();
        }
        return numUserInfo;
    }

    public void getNimUserInfoL(String account, UserInfoListener userInfoListener) {
        NimUserInfo nimUserInfos = NIMClient.getService(UserService.class).getUserInfo(account);
        if (nimUserInfos != null) {
            // Local hit: the listener runs synchronously, before this method returns.
            userInfoListener.users(nimUserInfos);
        }else{
            getNimUserInfos(account,userInfoListener);
        }
    }

    private void getNimUserInfos(String account, UserInfoListener userInfoListener) {
        List<String> list = new ArrayList<>();
        list.add(account);
        // Remote fetch: the listener runs later from the SDK callback, so no result is available
        // when getNimUserInfoL returns.
        NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // An empty result list skips the listener; only the first profile is used.
                if (param.size() != 0) {
                    userInfoListener.users(param.get(0));
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("获取用户信息失败", code + "----------");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("获取用户信息异常", exception.getMessage() + "----------");
            }
        });
    }

    public interface UserInfoListener {
        void users(NimUserInfo nimUserInfo);
    }
}
