/*
 * Callback LoginBiz uses to report messaging-login success, with account and token, or failure.
 */
package com.oblania.igewenmini.ui.login;

import com.oblania.igewenmini.ui.login.room.LoginEntity;

public interface OnLoginListener {

    void loginSuccess(LoginEntity loginEntity);

    void loginFailed();

}
