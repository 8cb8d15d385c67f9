/*
 * Login screen that holds the phone and password inputs and hands the logic to a LoginPresenter,
 * acting as its ILoginView. initView creates the presenter; initData then registers text watchers
 * through it and fills in saved credentials, so the watchers react to that prefill. Tapping login
 * locks the login button and both links until the presenter calls loginComplete, and on full
 * success the presenter calls toMainActivity. The mode-switch and forgot-password links both open
 * LoginByCodeActivity and differ only in the isLogin extra.
 */
package com.oblania.igewenmini.ui.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.login_code.LoginByCodeActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.ui.welcomePage.GuidePageActivity;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.weight.RoundCornersImageView;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    @BindView(R.id.userImage)
    RoundCornersImageView userImage;
    @BindView(R.id.loginClearPhone)
    ImageView loginClearPhone;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.loginShowPwd)
    ImageView loginShowPwd;
    @BindView(R.id.loginClearPwd)
    ImageView loginClearPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tvTextLogin)
    TextView tvTextLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;


    /**
     * Created in initView; initData and every click handler dereference it, so it must exist
     * before either of them runs.
     */
    LoginPresenter loginPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        loginClearPhone.setOnClickListener(this);
        loginShowPwd.setOnClickListener(this);
        loginClearPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvTextLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        userImage.setRadius(24,24);
        loginPresenter.phoneTextChangedListener();                      //监听输入框输入内容的变化，做出相应的变化
        loginPresenter.passwordTextChangedListener();
        loginPresenter.setPhoneByLocalStorage();                        //判断本地是否存储有用户登录的数据，有则直接显示

        /**
         * 设置EditText为输入隐藏密码
         */
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            /**
             * 登录按钮的点击事件
             * 判断账号密码是否输入，否则提示
             * 点击登录按钮，不允许再次再点击登录
             * 点击tv切换登录方式时，不可点击
             * 点击忘记密码时，不可点击
             */
            case R.id.btn_login:
                // Requires a non-empty password and a phone of exactly 11 characters. The
                // presenter's check is stricter (password of at least 6), so an 11-digit phone
                // with a 4-character password passes here, is rejected there, and the controls are
                // re-enabled.
                if (edtPassword.getText().toString().length() == 0||edtPhone.getText().toString().length()!=11){
                    ToastUtils.showToast("账号密码不可为空");
                    return;
                }
                // Disabled controls ignore taps, so a second tap cannot start another request;
                // loginComplete re-enables them on each outcome the presenter handles.
                btnLogin.setEnabled(false);
                tvTextLogin.setEnabled(false);
                tvForgetPwd.setEnabled(false);
                btnLogin.setText("正在登录...");
                loginPresenter.login();
                break;

            /**
             * 清除输入的手机
             */
            case R.id.loginClearPhone:
                edtPhone.setText("");
                break;

            /**
             *清除输入的密码
             */
            case R.id.loginClearPwd:
                edtPassword.setText("");
                break;

            /**
             * 切换密码显示/隐藏状态
             */
            case R.id.loginShowPwd:
                loginPresenter.setPasswordEditTextInType();
                break;

            /**
             * 点击切换登录方式
             */
            case R.id.tvTextLogin:
                // isLogin "1" marks a switch of login method; the typed phone, which may be empty,
                // is passed along.
                startActivity(new Intent(this,LoginByCodeActivity.class)
                .putExtra("phone",edtPhone.getText().toString())
                .putExtra("isLogin","1"));
                break;

            /**
             * 接入修改密码页面
             */
            case R.id.tv_forget_pwd:
                // Opens the same screen as the mode switch, told apart only by isLogin "2".
                startActivity(new Intent(this,LoginByCodeActivity.class)
                .putExtra("phone",edtPhone.getText().toString())
                .putExtra("isLogin","2"));
                break;
        }
    }

    /**
     * 以下为重写接口的相关方法
     */
    @Override
    public String getPhone() {
        return edtPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return edtPassword.getText().toString();
    }

    @Override
    public void toMainActivity() {
        ToastUtils.showToast("登录成功");
        // A stored GuidePage value of "ok" skips the guide pages; finish then drops the login
        // screen from the back stack.
        if (SPUtils.getString(SPUtils.GuidePage).equals("ok")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, GuidePageActivity.class));
        }
        finish();
    }

    @Override
    public EditText getPhoneView() {
        return edtPhone;
    }

    @Override
    public EditText getPasswordView() {
        return edtPassword;
    }

    @Override
    public void setPasswordEditText() {
        // Plain TYPE_CLASS_TEXT (1) is exactly the value the presenter's toggle tests to decide
        // that the password is currently visible.
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        loginShowPwd.setImageResource(R.mipmap.xianshimima02);
    }

    @Override
    public void setPasswordEditPassword() {
        loginShowPwd.setImageResource(R.mipmap.yincangmima02);
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD equals 129, not 1, so the next toggle
        // switches back to visible text.
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void noHavePhone() {
        loginClearPhone.setVisibility(View.GONE);
    }

    @Override
    public void isHavePhone() {
        loginClearPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void phoneLengthOk() {
        // The avatar URL is looked up with the phone number itself as the preference key;
        // LoginPresenter saves it under that key after a successful login. If loading fails, the
        // error image is shown.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.xuesheng_denglu)).load(SPUtils.getString(edtPhone.getText().toString())).into(userImage);
        btnLogin.setBackground(getResources().getDrawable(R.drawable.hong_5_bg_bottom));
    }

    @Override
    public void phoneLengthOn() {
        // Runs whenever the phone length is anything but 11, so the avatar and button background
        // revert as soon as a digit is removed.
        userImage.setImageResource(R.mipmap.icon);
        btnLogin.setBackground(getResources().getDrawable(R.drawable.hui_5_bg_bottom));
    }

    @Override
    public void noHavePassword() {
        loginShowPwd.setVisibility(View.GONE);
        loginClearPwd.setVisibility(View.GONE);
    }

    @Override
    public void isHavePassword() {
        loginShowPwd.setVisibility(View.VISIBLE);
        loginClearPwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPhoneEdit(String phone) {
        edtPhone.setText(phone);
    }

    @Override
    public void setPasswordEdot(String password) {
        edtPassword.setText(password);
    }

    @Override
    public void loginComplete() {
        // Undoes every change the login click made, so the user can try again.
        btnLogin.setEnabled(true);
        tvTextLogin.setEnabled(true);
        tvForgetPwd.setEnabled(true);
        btnLogin.setText("登录");
    }
}
