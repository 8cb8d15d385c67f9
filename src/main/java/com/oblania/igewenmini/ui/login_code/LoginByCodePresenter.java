/*
 * Validates the phone field for LoginByCodeActivity using only its length. It toggles the send
 * button's style as text changes and opens code entry only at exactly 11 characters.
 */
package com.oblania.igewenmini.ui.login_code;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblania.igewenmini.utils.ToastUtils;

public class LoginByCodePresenter{
    private ILoginBycode iLoginBycode;

    public LoginByCodePresenter(ILoginBycode iLoginBycode) {
        this.iLoginBycode = iLoginBycode;
    }
    //手机号填写正确
    public void isPhoneOk(String phone) {
        // A null or empty phone leaves the field untouched.
        if (phone != null && phone.length() != 0) {
            iLoginBycode.loginPagePhoneOk();
        }
    }
    //手机号填写11位
    public void isPhoneLengthOk(){
        iLoginBycode.getPhoneView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts characters, not digits, so any 11 characters pass.
                if (iLoginBycode.getPhoneView().getText().length()==11){
                    iLoginBycode.phoneLengthOk();
                }else {
                    iLoginBycode.phoneLengthOn();
                }
            }
        });
    }
    //手机号格式没有问题，开始获取验证码
    public void isGetCode() {
        // The length is checked again here because the button's styling does not block taps.
        if (iLoginBycode.getPhoneView().getText().length() != 11) {
            ToastUtils.showToast("手机号码格式有误");
        } else {
            iLoginBycode.isGetCode();
        }
    }
}
