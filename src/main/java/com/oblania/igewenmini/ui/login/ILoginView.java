/*
 * Operations LoginPresenter calls on the login screen: reading the phone and password inputs,
 * toggling the clear and show icons, resetting the login button, and leaving for the next screen.
 */
package com.oblania.igewenmini.ui.login;

import android.widget.EditText;

public interface ILoginView {
    //获取用户名、密码
    String getPhone();
    String getPassword();
    //登录完成
    void loginComplete();
    //进入首页
    void toMainActivity();
    EditText getPhoneView();
    EditText getPasswordView();
    void setPasswordEditText();
    void setPasswordEditPassword();
    void noHavePhone();
    void isHavePhone();
    void noHavePassword();
    void isHavePassword();
    void phoneLengthOk();
    void phoneLengthOn();
    void setPhoneEdit(String phone);
    void setPasswordEdot(String password);
}
