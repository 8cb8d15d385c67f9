/*
 * Splash screen that decides where the user lands. initView starts a thread that waits one second
 * and then messages the main-thread handler, which reads the saved phone and password. If either
 * is missing, it opens LoginActivity; otherwise it posts them to the login endpoint and stores the
 * returned tokens and profile in SPUtils. It then signs in to NIM through LoginBiz. A NIM success
 * opens MainActivity, or GuidePageActivity when the guide flag is not "ok". Every branch calls
 * finish, so Back does not return to the splash.
 */
package com.oblania.igewenmini.ui.welcomePage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.UserBean;
import com.oblania.igewenmini.ui.login.ILoginBiz;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.ui.login.LoginBiz;
import com.oblania.igewenmini.ui.login.OnLoginListener;
import com.oblania.igewenmini.ui.login.room.LoginEntity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.umeng.analytics.MobclickAgent;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WelcomePageActivity extends BaseActivity implements OkhttpImpl {

    /**
     * Filled from SPUtils when the delay message arrives, then read by login.
     */
    String phone;
    String password;
    private ILoginBiz iLoginBiz = new LoginBiz();
    /**
     * Created with the activity on the main thread, so the runnables posted to it switch screens
     * on that thread.
     */
    private Handler mHandler = new Handler();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            phone = SPUtils.getString(SPUtils.phone);
            password = SPUtils.getString(SPUtils.password);
            // A null or empty value for either field counts as not logged in.
            if (phone == null || phone.length() == 0 ||
                    password == null || password.length() == 0) {
                startActivity(new Intent(WelcomePageActivity.this, LoginActivity.class));
                finish();
            } else {
                login();
            }

        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping on a background thread keeps the splash up for a second without
                    // blocking the UI thread.
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void initData() {

    }

    /**
     * 登录
     */
    private void login() {

        RequestBody requestBody = new FormBody.Builder()
                .add("phone", phone)
                .add("pwd", password)
                .build();
        // Request code 0 matches the check in onResponse.
        OkhttpUtil.getInstance().post(0, false, requestBody, "slogin/slogin", this);
    }

    @Override
    public void onResponse(int whatCode, String string) {
        if (whatCode == 0) {
            // Any exception from parsing or from a missing nested object sends the user to
            // LoginActivity, just like a rejected login.
            try {
                UserBean userBean = GsonUtils.getInstance().fromJson(string, UserBean.class);
                // Code 1 means the credentials were accepted; the tokens are saved before the NIM
                // login starts.
                if (userBean.code == 1) {
                    SPUtils.saveString(SPUtils.token, userBean.data.usertoken);
                    SPUtils.saveString(SPUtils.yunToken, userBean.data.yuntoken);
                    SPUtils.saveString(SPUtils.userPic, userBean.data.userinfor.sheadimg);
                    SPUtils.saveString(SPUtils.teachPhone, userBean.data.teachphone);
                    SPUtils.saveString(SPUtils.stuName, userBean.data.userinfor.stuname);
                    SPUtils.saveString(SPUtils.accid, userBean.data.accid);
                    // Umeng analytics records the sign-in under the phone number from the returned
                    // profile.
                    MobclickAgent.onProfileSignIn(userBean.data.userinfor.phone);
                    // accid and yuntoken are the NIM account and token that were just saved.
                    loginYun(userBean.data.accid, userBean.data.yuntoken);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }

            } catch (Exception e) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }


        }
    }

    @Override
    public void onFailure(int whatCode) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 登录云信
     *
     * @param account account
     * @param token   token
     */
    private void loginYun(String account, String token) {
        iLoginBiz.login(account, token, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginEntity loginEntity) {
                // The outcome is posted to mHandler, so startActivity and finish run on the main
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The observer is registered before this activity finishes; it unregisters
                        // itself when the sync completes.
                        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(observer, true);
                        // Only a stored "ok" skips the guide.
                        if (SPUtils.getString(SPUtils.GuidePage).equals("ok")) {
                            startActivity(new Intent(WelcomePageActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(WelcomePageActivity.this, GuidePageActivity.class));
                        }
                        finish();
                    }
                });
            }

            @Override
            public void loginFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(WelcomePageActivity.this, LoginActivity.class));
                        finish();

                    }
                });
            }
        });
    }

    /**
     * Logs the start and end of NIM's post-login data sync, then removes itself once
     * SYNC_COMPLETED arrives.
     */
    Observer observer = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            if (status == LoginSyncStatus.BEGIN_SYNC) {
                LogUtils.e("正在同步数据", "开始了~~~~~");
            } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                LogUtils.e("正在同步数据", "结束了~~~~~");
                // Passing this with false unregisters the same instance that was registered with
                // true.
                NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(this, false);
            }
        }
    };

}
