/*
 * Drives a four-digit SMS code login. getYZM asks the server to send a code and remembers the
 * phone number. setYZM then collects digits one at a time into a four-slot buffer and pushes every
 * change to the Itextlogin view. Once the fourth digit arrives, the code is posted for login. On
 * success the returned user fields are saved through SPUtils, the sign-in is reported to
 * MobclickAgent, and a second login through ILoginBiz runs, with its result posted back through a
 * Handler. Failures after the code is submitted show a toast and finish the host, so context must
 * be an Activity.
 */
package com.oblania.igewenmini.ui.login_code;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.oblania.igewenmini.bean.UserBean;
import com.oblania.igewenmini.ui.login.ILoginBiz;
import com.oblania.igewenmini.ui.login.LoginBiz;
import com.oblania.igewenmini.ui.login.OnLoginListener;
import com.oblania.igewenmini.ui.login.room.LoginEntity;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.umeng.analytics.MobclickAgent;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class TextLoginPresenter {

    Context context;
    private ILoginBiz iLoginBiz;
    /**
     * Bound to the Looper of the thread that constructs the presenter; loginYun posts its results
     * here so view and Activity calls run on that thread.
     */
    private Handler mHandler = new Handler();
    Itextlogin itextlogin;

    /**
     * One entered digit per slot; index counts the filled slots (0 to 4) and is also the next slot
     * to fill.
     */
    String[] codeDatas;
    int index = 0;
    String m_phone;

    public TextLoginPresenter(Itextlogin itextlogin, Context context) {
        this.itextlogin = itextlogin;
        this.context = context;
        codeDatas = new String[4];
        iLoginBiz = new LoginBiz();
    }

    /**
     * 获取验证码
     */
    public void getYZM(String phone) {

        // Kept so the code can be submitted later without the caller passing the phone again.
        m_phone = phone;

        RequestBody formBody = new FormBody.Builder()
                .add("phone", m_phone)
                .build();

        OkhttpUtil.getInstance().post(formBody, false, "slogin/sendLoginCode", new OkhttpImpl2() {

            @Override
            public void onResponse(String s) {
                CodeBean codeBean = GsonUtils.getInstance().fromJson(s, CodeBean.class);
                // Only code 1 counts as sent; any other value takes the same failure path as a
                // network error, but the Activity stays open so the user can retry.
                if (codeBean.code == 1) {
                    itextlogin.onSendCodeSuccess();
                    ToastUtils.showToast("验证码获取成功,请注意查收");
                } else {
                    itextlogin.onSendCodeFailure();
                    ToastUtils.showToast("验证码获取失败");
                }
            }

            @Override
            public void onFailure() {
                itextlogin.onSendCodeFailure();
                ToastUtils.showToast("验证码获取失败");
            }
        });

    }


    /**
     * "-1" deletes the last digit and any other string is appended. For example, after 1,2,3 index
     * is 3; "-1" clears slot 2 and makes index 2; "7" then fills slot 2 and makes index 3. A
     * delete on an empty buffer or a fifth digit is ignored.
     */
    public void setYZM(String data) {

        if (data.equals("-1")) {
            if (index != 0) {

                index--;
                codeDatas[index] = "";
                // On delete the view is refreshed after index drops, so it receives the new count.
                yzm(false);
            }

        } else {

            if (index != 4) {
                codeDatas[index] = data;
                // yzm runs before index++, so when the fourth digit lands it still sees index 3
                // and submits.
                yzm(true);
                index++;
            }
        }

    }


    /**
     * 刷新验证码显示，输入满四位时提交校验
     */
    private void yzm(boolean isAdd) {

        // The view gets the whole buffer plus index; on add this index is the count before the new
        // digit.
        itextlogin.setYZM(codeDatas, index);
        // Only the add that fills the last slot submits; deleting down to three digits never does.
        if (isAdd && index == 3) {
            LogUtils.e("登录", "手机号:" + m_phone);
            // Joins the four slots in order, e.g. "1","2","3","4" becomes "1234".
            yanzYZM(m_phone, codeDatas[0] + codeDatas[1] + codeDatas[2] + codeDatas[3]);
        }
    }

    /**
     * 验证码登录
     */
    private void yanzYZM(String phone, String code) {


        RequestBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("code", code)
                .build();

        OkhttpUtil.getInstance().post(formBody, false, "slogin/tloginByMsg", new OkhttpImpl2() {
            @Override
            public void onResponse(String s) {

                try {
                    UserBean userBean = GsonUtils.getInstance().fromJson(s, UserBean.class);
                    // A null data or userinfor throws NullPointerException here and lands in the
                    // catch below, like malformed JSON.
                    if (userBean.code == 1) {

                        // Values are saved before the second login, so they stay stored even if
                        // that login fails.
                        SPUtils.saveString(SPUtils.phone, userBean.data.userinfor.phone);
                        SPUtils.saveString(SPUtils.token, userBean.data.usertoken);
                        SPUtils.saveString(SPUtils.yunToken, userBean.data.yuntoken);
                        SPUtils.saveString(SPUtils.userPic, userBean.data.userinfor.sheadimg);
                        SPUtils.saveString(SPUtils.teachPhone, userBean.data.teachphone);
                        SPUtils.saveString(SPUtils.stuName, userBean.data.userinfor.stuname);
                        SPUtils.saveString(SPUtils.accid, userBean.data.accid);

                        MobclickAgent.onProfileSignIn(userBean.data.userinfor.phone);

                        // Uses the accid and yuntoken just saved from the same response.
                        loginYun(userBean.data.accid, userBean.data.yuntoken);//云信登录

                    } else {
                        // The server's message is shown and the screen closes, so the user must
                        // start the login again.
                        ToastUtils.showToast(userBean.msg);
                        ((Activity) context).finish();
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("用户数据解析失败,请重新登录");
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("网络请求失败");
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 登录云信
     *
     * @param account
     * @param token
     */
    private void loginYun(String account, String token) {

        // Both callbacks re-post through mHandler, so the view and finish() run on the Handler's
        // thread whichever thread the listener is called on.
        iLoginBiz.login(account, token, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginEntity loginEntity) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itextlogin.yunLoginOk();
                    }
                });
            }

            @Override
            public void loginFailed() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("云信登录失败");
                        ((Activity) context).finish();
                    }
                });
            }
        });
    }

}
