/*
 * Screen where the user types a four-digit code on an on-screen keypad for the phone passed in the
 * intent. Each key press goes to TextLoginPresenter as a string, and results come back through the
 * Itextlogin callbacks. setYZM repaints the four digit boxes and highlights one of them. A
 * confirmed send starts a 60-second countdown, and expiry or a failed send shows the resend link.
 * When yunLoginOk fires, the isLogin extra picks the next screen: "1" leads to the main or guide
 * page depending on a stored flag, and any other value leads to password reset with the phone
 * attached.
 */
package com.oblania.igewenmini.ui.login_code;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.foget_pwd.NewFogetPwdActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.ui.welcomePage.GuidePageActivity;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;

public class InputCodeActivity extends BaseActivity implements View.OnClickListener,Itextlogin{

    @BindView(R.id.textLoginYZBack)
    ImageView textLoginYZBack;
    @BindView(R.id.textLoginPhone)
    TextView textLoginPhone;
    @BindView(R.id.textLoginYZM1)
    TextView textLoginYZM1;
    @BindView(R.id.textLoginYZM2)
    TextView textLoginYZM2;
    @BindView(R.id.textLoginYZM3)
    TextView textLoginYZM3;
    @BindView(R.id.textLoginYZM4)
    TextView textLoginYZM4;
    @BindView(R.id.textLoginTimer)
    TextView textLoginTimer;
    @BindView(R.id.afreshSendCode)
    TextView afreshSendCode;

    @BindView(R.id.pay_num01)
    TextView payNum01;
    @BindView(R.id.pay_num02)
    TextView payNum02;
    @BindView(R.id.pay_num03)
    TextView payNum03;
    @BindView(R.id.pay_num04)
    TextView payNum04;
    @BindView(R.id.pay_num05)
    TextView payNum05;
    @BindView(R.id.pay_num06)
    TextView payNum06;
    @BindView(R.id.pay_num07)
    TextView payNum07;
    @BindView(R.id.pay_num08)
    TextView payNum08;
    @BindView(R.id.pay_num09)
    TextView payNum09;
    @BindView(R.id.pay_num00)
    TextView payNum00;
    @BindView(R.id.pay_numdel)
    ImageView payNumdel;

    /**
     * Both come from intent extras. isLogin "1" selects the login path in yunLoginOk, and every
     * other non-null value selects password reset.
     */
    String phone,isLogin;
    /**
     * 60000 ms total with a 1000 ms tick. The single instance is created with the activity,
     * started only from onSendCodeSuccess and cancelled in onDestroy.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45999 ms left shows as "45" seconds.
            textLoginTimer.setText(millisUntilFinished / 1000 + "秒后重新获取");
            // Hides the resend link while the countdown runs, in case it was showing after an
            // earlier expiry or failure.
            if (afreshSendCode.getVisibility() == View.VISIBLE) {
                afreshSendCode.setVisibility(View.GONE);
            }
        }
        @Override
        public void onFinish() {
            // When the countdown ends, the screen switches to the expired state, which shows the
            // resend link again.
            setCodeType(2);
        }
    }

    /**
     * The order matches code positions, so entry i of the array passed to setYZM lands in box i.
     */
    TextView[] codeTextViews;
    TextLoginPresenter textLoginPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_inputcode;
    }

    @Override
    protected void getIntents() {
        phone = getIntent().getStringExtra("phone");
        isLogin = getIntent().getStringExtra("isLogin");
        // Masks the middle of the number, so "13812345678" shows as "138****5678". phone must be
        // non-null and at least four characters long, otherwise the substring calls throw.
        textLoginPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length()-4, phone.length()));
        codeTextViews = new TextView[]{textLoginYZM1, textLoginYZM2, textLoginYZM3, textLoginYZM4};
    }

    @Override
    protected void setListener() {
        textLoginYZBack.setOnClickListener(this);
        afreshSendCode.setOnClickListener(this);
        payNum01.setOnClickListener(this);
        payNum02.setOnClickListener(this);
        payNum03.setOnClickListener(this);
        payNum04.setOnClickListener(this);
        payNum05.setOnClickListener(this);
        payNum06.setOnClickListener(this);
        payNum07.setOnClickListener(this);
        payNum08.setOnClickListener(this);
        payNum09.setOnClickListener(this);
        payNum00.setOnClickListener(this);
        payNumdel.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        textLoginPresenter = new TextLoginPresenter(this,this);
    }

    @Override
    protected void initData() {
        // The code is requested as soon as data loads, and the waiting text is shown. The
        // countdown waits for onSendCodeSuccess rather than starting here.
        textLoginPresenter.getYZM(phone);
        setCodeType(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textLoginYZBack:
                finish();
                break;
            case R.id.afreshSendCode:
                // A resend requests again and goes back to the waiting state, which hides the link
                // so it can't be tapped twice meanwhile.
                textLoginPresenter.getYZM(phone);
                setCodeType(1);
                break;
            case R.id.pay_num01:
                textLoginPresenter.setYZM("1");
                break;
            case R.id.pay_num02:
                textLoginPresenter.setYZM("2");
                break;
            case R.id.pay_num03:
                textLoginPresenter.setYZM("3");
                break;
            case R.id.pay_num04:
                textLoginPresenter.setYZM("4");
                break;
            case R.id.pay_num05:
                textLoginPresenter.setYZM("5");
                break;
            case R.id.pay_num06:
                textLoginPresenter.setYZM("6");
                break;
            case R.id.pay_num07:
                textLoginPresenter.setYZM("7");
                break;
            case R.id.pay_num08:
                textLoginPresenter.setYZM("8");
                break;
            case R.id.pay_num09:
                textLoginPresenter.setYZM("9");
                break;
            case R.id.pay_num00:
                textLoginPresenter.setYZM("0");
                break;
            case R.id.pay_numdel:
                // The delete key sends "-1", a value no digit key uses, so the presenter can tell
                // it apart from input.
                textLoginPresenter.setYZM("-1");
                break;
        }
    }

    @Override
    public void onSendCodeSuccess() {
        // The timer starts only once the send is confirmed, so a failed send never shows a
        // countdown.
        myCountDownTimer.start();
    }

    @Override
    public void onSendCodeFailure() {
        // A failure shows the error text and the resend link, and the timer is not started.
        setCodeType(3);
    }

    @Override
    public void setYZM(String[] codeDatas, int index) {
        // codeDatas must have at most four entries, or indexing codeTextViews throws. For example,
        // index 2 highlights the third box and gives the other boxes the plain background.
        for (int i = 0; i < codeDatas.length; i++) {
            codeTextViews[i].setText(codeDatas[i]);
            if (i == index) {
                codeTextViews[i].setBackgroundResource(R.drawable.hong_zhijiao_1);
            } else {
                codeTextViews[i].setBackgroundResource(R.drawable.huibian_zhijiao_1);
            }
        }
    }

    @Override
    public void yunLoginOk() {
        // Only "1" takes the login path. A null isLogin would throw here.
        if (isLogin.equals("1")){
            ToastUtils.showToast("登录成功");
            // A stored GuidePage value of "ok" goes to the main screen. Anything else shows the
            // guide page first.
            if (SPUtils.getString(SPUtils.GuidePage).equals("ok")) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, GuidePageActivity.class));
            }
        }else {
            startActivity(new Intent(this,NewFogetPwdActivity.class).putExtra("phone",phone));
        }
        // Closing this screen after navigating keeps Back from returning to code entry.
        finish();
    }

    /**
     * 1 is waiting for a code, 2 is expired, 3 is send failed. Any other value changes nothing.
     */
    private void setCodeType(int type) {
        switch (type) {
            case 1:
                textLoginTimer.setText("正在获取验证码...");
                afreshSendCode.setVisibility(View.GONE);
                break;
            case 2:
                textLoginTimer.setText("验证码过期");
                afreshSendCode.setVisibility(View.VISIBLE);
                break;
            case 3:
                textLoginTimer.setText("验证码获取失败");
                afreshSendCode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to views after the activity is destroyed.
        myCountDownTimer.cancel();
    }
}
