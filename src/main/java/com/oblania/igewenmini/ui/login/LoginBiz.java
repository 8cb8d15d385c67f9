/*
 * Logs into the messaging SDK with the account and token returned by the app's own login, and
 * reports the result through OnLoginListener. Failed results and exceptions both map to
 * loginFailed, so callers cannot tell them apart.
 */
package com.oblania.igewenmini.ui.login;

import com.oblania.igewenmini.bean.CustomMessageParserBean;
import com.oblania.igewenmini.ui.login.room.LoginEntity;
import com.oblania.igewenmini.utils.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

public class LoginBiz implements ILoginBiz {
    @Override
    public void login(String account, String token, final OnLoginListener loginListener) {
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.e("LoginBiz", "onSuccess~~~~~~~~~~~~");
                LoginEntity loginEntity = new LoginEntity();
                loginEntity.setPhone(param.getAccount());
                // The token is carried in the entity's password field.
                loginEntity.setPassword(param.getToken());
                loginListener.loginSuccess(loginEntity);
                // The custom attachment parser is registered only after a successful login, and
                // only after the listener has been told.
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMessageParserBean());
            }
            @Override
            public void onFailed(int code) {
                LogUtils.e("LoginBiz", "onFailed~~~~~~~~~~~~"+code);
                loginListener.loginFailed();
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("LoginBiz", "onException~~~~~~~~~~~~");
                loginListener.loginFailed();
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }
}
