/*
 * Drives the login screen through ILoginView. It checks the input, posts phone and password to the
 * app server, saves the returned profile and tokens through SPUtils, then logs into the messaging
 * SDK via LoginBiz. The view moves to the next screen only after that second login succeeds, and
 * each failure along the way calls loginComplete to unlock the screen. It also installs the text
 * watchers that toggle the clear and show icons, and a sync observer that unregisters itself once
 * syncing completes.
 */
package com.oblania.igewenmini.ui.login;

import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

import com.oblania.igewenmini.bean.UserBean;
import com.oblania.igewenmini.ui.login.room.LoginEntity;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.umeng.analytics.MobclickAgent;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class LoginPresenter implements OkhttpImpl{
    //观察云信同步状态
    Observer observer = new Observer<LoginSyncStatus>() {
        public void onEvent(LoginSyncStatus status) {
            if (status == LoginSyncStatus.BEGIN_SYNC) {
                LogUtils.e("正在同步数据","开始了~~~~~");
            } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                LogUtils.e("正在同步数据","结束了~~~~~");
                NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(this, false);
            }
        }
    };

    private ILoginView iLoginView;
    private ILoginBiz iLoginBiz;

    /**
     * Bound to the Looper of the thread that creates the presenter, so the LoginBiz callbacks
     * below update the view on that thread.
     */
    private Handler mHandler = new Handler();

    public LoginPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        iLoginBiz = new LoginBiz();
    }

    /**
     * 本地存储有账号和密码时，直接填入输入框
     */
    public void setPhoneByLocalStorage() {
        String phone = SPUtils.getString(SPUtils.phone);
        String password = SPUtils.getString(SPUtils.password);
        // Fills the fields only when both values are saved. The text watchers are already attached
        // by then, and the explicit calls set the same state even though the stored phone's length
        // is not checked.
        if (phone != null && phone.length() > 0 &&
                password != null && password.length() > 0) {
            iLoginView.setPhoneEdit(phone);
            iLoginView.setPasswordEdot(password);

            iLoginView.isHavePassword();
            iLoginView.isHavePhone();
            iLoginView.phoneLengthOk();
        }
    }

    @Override
    public void onResponse(int RequestCode, String data) {
        // 0 is the request code login() posts with; replies carrying any other code are ignored.
        if (RequestCode == 0) {
            try {                   //返回数据，解析成功并且保存成功才可登录
                UserBean userBean = GsonUtils.getInstance().fromJson(data, UserBean.class);
                // A missing field throws inside this block and lands in the catch, but values
                // saved before that point stay saved.
                if (userBean.code == 1) {
                    SPUtils.saveString(SPUtils.phone, iLoginView.getPhone());
                    SPUtils.saveString(SPUtils.password, iLoginView.getPassword());
                    SPUtils.saveString(SPUtils.token, userBean.data.usertoken);
                    SPUtils.saveString(SPUtils.yunToken, userBean.data.yuntoken);
                    SPUtils.saveString(SPUtils.userPic, userBean.data.userinfor.sheadimg);
                    SPUtils.saveString(SPUtils.teachPhone, userBean.data.teachphone);
                    SPUtils.saveString(SPUtils.stuName, userBean.data.userinfor.stuname);
                    SPUtils.saveString(SPUtils.accid, userBean.data.accid);
                    // Stores the avatar URL under the phone number as key;
                    // LoginActivity.phoneLengthOk reads it to show the avatar once those 11 digits
                    // are typed again.
                    SPUtils.saveString(iLoginView.getPhone(), userBean.data.userinfor.sheadimg);
                    //验证过的用户通过友盟收集
                    MobclickAgent.onProfileSignIn(userBean.data.userinfor.phone);

                    //云信登录，登录成功后再进入首页
                    loginYun(userBean.data.accid, userBean.data.yuntoken);
                } else {
                    ToastUtils.showToast(userBean.msg);
                    // Only the failure branches unlock the screen here; on success the unlock
                    // waits for the messaging login callback.
                    iLoginView.loginComplete();
                }
            } catch (Exception e) {
                ToastUtils.showToast("用户数据解析失败,请重新登录");
                iLoginView.loginComplete();
            }
        }
    }

    @Override
    public void onFailure(int RequestCode) {
        if (RequestCode == 0) {
            iLoginView.loginComplete();
        }
    }

    /**
     * 基本用户登录，登陆成功保存用户信息
     */
    public void login() {
        String phone = iLoginView.getPhone();
        String pwd = iLoginView.getPassword();
        // Repeats the activity's check and adds a minimum password length of 6.
        if (phone == null || phone.length() != 11 || pwd == null || pwd.length() < 6) {
            ToastUtils.showToast("请输入正确的账号和密码");
            iLoginView.loginComplete();
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("pwd", pwd)
                .build();
        // Posts with request code 0 and this presenter as the callback, so the reply arrives in
        // onResponse or onFailure.
        OkhttpUtil.getInstance().post(0, false, body, "slogin/slogin", this);
    }

    private void loginYun(String account, String token) {
        //云信登录
        LogUtils.e("云信登录",account);
        iLoginBiz.login(account, token, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginEntity loginEntity) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoginView.toMainActivity();
                        iLoginView.loginComplete();
                        // 监听是否已完成数据同步
                        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(observer, true);
                    }
                });
            }

            @Override
            public void loginFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoginView.loginComplete();
                    }
                });
            }
        });
    }

    public void phoneTextChangedListener() {
        iLoginView.getPhoneView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the 11th digit calls isHavePhone and phoneLengthOk; deleting one
                // digit then calls phoneLengthOn while the clear icon stays visible.
                if (iLoginView.getPhoneView().getText().length() == 0) {
                    iLoginView.noHavePhone();
                } else {
                    iLoginView.isHavePhone();
                }

                if (iLoginView.getPhoneView().getText().length() == 11) {
                    iLoginView.phoneLengthOk();
                } else {
                    iLoginView.phoneLengthOn();
                }
            }
        });
    }

    public void passwordTextChangedListener() {
        iLoginView.getPasswordView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show and clear password icons appear only while the field has text.
                if (iLoginView.getPasswordView().getText().length() == 0) {
                    iLoginView.noHavePassword();
                } else {
                    iLoginView.isHavePassword();
                }
            }
        });
    }

    public void setPasswordEditTextInType() {
        // Plain TYPE_CLASS_TEXT (1) means the password is visible. The hidden type the activity
        // sets is 129, so the first tap after start shows the password.
        if (iLoginView.getPasswordView().getInputType() == InputType.TYPE_CLASS_TEXT) {
            iLoginView.setPasswordEditPassword();
        } else {
            iLoginView.setPasswordEditText();
        }
    }
}
