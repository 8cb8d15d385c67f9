/*
 * Callbacks through which LoginByCodePresenter reads the phone field, restyles the send button and
 * opens code entry.
 */
package com.oblania.igewenmini.ui.login_code;

import android.widget.EditText;

public interface ILoginBycode {
    //手机号填写正确
    void loginPagePhoneOk();
    //手机号填写11位
    void phoneLengthOk();
    //手机号没有11位
    void phoneLengthOn();
    //获取输入的手机
    EditText getPhoneView();
    //手机号格式没有问题，开始获取验证码
    void isGetCode();
}
