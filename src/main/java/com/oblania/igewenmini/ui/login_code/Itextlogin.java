/*
 * Callbacks InputCodeActivity implements for send results, entered-digit display and successful
 * verification.
 */
package com.oblania.igewenmini.ui.login_code;

public interface Itextlogin {
    //验证码获取成功，且在60秒内
    void onSendCodeSuccess();
    //获取验证码失败
    void onSendCodeFailure();
    //显示验证码
    void setYZM(String[] codeDatas, int index);
    //登录成功
    void yunLoginOk();
}
