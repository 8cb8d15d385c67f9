/*
 * Phone-entry screen that reads optional phone and isLogin extras and prefills the field when a
 * phone is given. LoginByCodePresenter watches the field's length and toggles the send button's
 * background at exactly 11 characters. A tap on send is checked by the presenter again, and when
 * it passes, isGetCode opens InputCodeActivity. That activity receives the field's current text
 * and the unchanged isLogin value.
 */
package com.oblania.igewenmini.ui.login_code;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;

public class LoginByCodeActivity extends BaseActivity implements View.OnClickListener,ILoginBycode{

    @BindView(R.id.textLoginBack)
    ImageView textLoginBack;
    @BindView(R.id.loginByCodeTitle)
    TextView loginByCodeTitle;
    @BindView(R.id.textLoginPhone)
    EditText textLoginPhone;
    @BindView(R.id.textLoginClearPhone)
    ImageView textLoginClearPhone;
    @BindView(R.id.textLoginPhoneYzm)
    TextView textLoginPhoneYzm;
    
    LoginByCodePresenter loginByCodePresenter;
    /**
     * isLogin is never read here. It is forwarded as is to InputCodeActivity.
     */
    String phone,isLogin;
    
    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void getIntents() {
        phone = getIntent().getStringExtra("phone");
        isLogin = getIntent().getStringExtra("isLogin");
    }
    @Override
    protected void setListener() {
        textLoginBack.setOnClickListener(this);
        textLoginPhoneYzm.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        loginByCodePresenter = new LoginByCodePresenter(this);
        // The watcher is attached before the phone is filled in, so the setText in
        // loginPagePhoneOk fires afterTextChanged and styles the button right away.
        loginByCodePresenter.isPhoneLengthOk();
        loginByCodePresenter.isPhoneOk(phone);
    }

    @Override
    protected void initData() {
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textLoginBack:
                finish();
                break;
            case R.id.textLoginPhoneYzm:
                // Tapping always reaches the presenter, which rejects lengths other than 11 with a
                // toast.
                loginByCodePresenter.isGetCode();
                break;
        }
    }


    @Override
    public void loginPagePhoneOk() {
        textLoginPhone.setText(phone);
    }
    @Override
    public void phoneLengthOk() {
        textLoginPhoneYzm.setBackground(getResources().getDrawable(R.drawable.hong_5_bg_bottom));
    }

    @Override
    public void phoneLengthOn() {
        textLoginPhoneYzm.setBackground(getResources().getDrawable(R.drawable.hui_5_bg_bottom));
    }

    @Override
    public EditText getPhoneView() {
        return textLoginPhone;
    }

    @Override
    public void isGetCode() {
        // Sends the field's current text rather than the phone extra, so edits made on this screen
        // are used.
        startActivity(new Intent(this,InputCodeActivity.class)
                        .putExtra("phone",textLoginPhone.getText().toString())
                        .putExtra("isLogin",isLogin));
    }
}
