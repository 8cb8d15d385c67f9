/*
 * Resets the login password by SMS code: the phone number saved in SPUtils is shown, a tap on the
 * code button posts it to sinfor/sendRestPwdMsg, and the confirm button, once its checks pass,
 * posts phone, new password and code to sinfor/setPasswords. The flag isSendYZM and the button's
 * enabled state are shared between onClick, the request callbacks and the countdown timer. A send
 * disables the button, a failed send resets both, and a successful send starts a 60-second
 * countdown that enables the button again. The timer is cancelled in onDestroy so that no tick
 * touches the views afterwards.
 */
package com.oblania.igewenmini.ui.set.set_pwd;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.setting_edit_phone)
    TextView     settingEditPhone;
    @BindView(R.id.setPayYZM)
    EditText     setPayYZM;
    @BindView(R.id.send_yzm)
    TextView     sendYzm;
    @BindView(R.id.setting_edit_mima)
    EditText     settingEditMima;
    @BindView(R.id.srtting_text_setpayPwd_next)
    TextView     srttingTextSetpayPwdNext;
    @BindView(R.id.setPwdBack)
    ImageView    setPwdBack;
    /**
     * 是否发送了验证码
     */
    boolean               isSendYZM      = false;
    /**
     * Runs 60 seconds in 1-second ticks; it is made once with the activity and started again by
     * each successful send.
     */
    final   MyCountDownTimer myCountDownTimer=new MyCountDownTimer(60000, 1000);


    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void getIntents()
    {
        // Setting the click listener on sendYzm here and again in setListener is harmless, as a
        // view keeps only its latest click listener.
        srttingTextSetpayPwdNext.setOnClickListener(this);
        //获取验证码
        sendYzm.setOnClickListener(this);
    }

    @Override
    protected void setListener()
    {
        sendYzm.setOnClickListener(this);
        setPwdBack.setOnClickListener(this);
    }

    @Override
    protected void initView()
    {
        settingEditPhone.setText(SPUtils.getString(SPUtils.phone));

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.setPwdBack:
            {
                finish();
                break;
            }
            case R.id.srtting_text_setpayPwd_next:
            {
                // Checks run in order and stop at the first that fails: a code must have been
                // requested, the code must be exactly 4 characters, and the password at least 6;
                // only then is the request sent. For example a 5-character code shows the
                // incomplete-code toast even if the password is also too short.
                if (!isSendYZM)
                {
                    ToastUtils.showToast("请先获取验证码");
                } else
                {
                    if (setPayYZM.getText().length() != 4)
                    {
                        ToastUtils.showToast("验证码不完整");
                    } else
                    {
                        if (settingEditMima.getText().length() < 6)
                        {
                            ToastUtils.showToast("密码长度不可低于6位");
                        } else
                        {
                            setNewPwd();
                        }
                    }
                }
                break;
            }
            case R.id.send_yzm:
            {
                // Disabled before the request so repeated taps don't send several codes. It is
                // enabled again in onTick, when the countdown reaches 1 second, or when no code
                // was sent.
                sendYzm.setEnabled(false);
                getYAM();
                break;

            }

        }
    }

    /**
     * 获取验证码
     */
    private void getYAM()
    {
        // Set as soon as the request is issued, not when a response arrives; cleared again
        // when no code was sent.
        isSendYZM = true;

        RequestBody formBody = new FormBody.Builder()
                .add("phone", SPUtils.getString(SPUtils.phone))
                .build();
        OkhttpUtil.getInstance().post(formBody, false, "sinfor/sendRestPwdMsg", new OkhttpImpl2()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than "1" counts as a failed send: the server's msg is shown
                    // and onFailure clears the flag and enables the button again.
                    if (!jsonObject.getString("code").equals("1"))
                    {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                        onFailure();
                        return;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                ToastUtils.showToast("验证码发送成功,请注意查收");

                // Starts the countdown only when the server has sent the code.
                myCountDownTimer.start();
            }

            @Override
            public void onFailure()
            {
                // No code was sent: it can be asked for again.
                isSendYZM = false;
                sendYzm.setEnabled(true);
            }
        });


    }

    /**
     * 发送重设置密码
     */
    private void setNewPwd()
    {
        // All three values are sent as typed; only the length checks in onClick have been applied
        // to them.
        RequestBody formBody = new FormBody.Builder()
                .add("phone", SPUtils.getString(SPUtils.phone))
                .add("password", settingEditMima.getText().toString())
                .add("code", setPayYZM.getText().toString())
                .build();

        OkhttpUtil.getInstance().post(formBody, false, "sinfor/setPasswords", new OkhttpImpl2()
        {
            @Override
            public void onResponse(String response)
            {

                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // On code "1" the server message is shown and the screen closes; otherwise
                    // only the message is shown and the user can correct the input. A response
                    // that cannot be parsed shows a parse-failure toast instead.
                    if (jsonObject.getString("code").equals("1"))
                    {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                        finish();
                    } else
                    {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtils.showToast("数据解析失败");
                }
            }

            // A failed request leaves the screen and its fields as they are.
            @Override
            public void onFailure()
            {

            }
        });


    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise write to sendYzm after the
        // activity is gone.
        myCountDownTimer.cancel();
    }

    /**
     * Drives the resend button's label from the remaining time.
     */
    private class MyCountDownTimer extends CountDownTimer
    {
        public MyCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Whole seconds remaining are shown, e.g. 45300 ms left gives 45 in the label. Ticking
            // stops at the 1-second label, which is why onFinish has nothing to do.
            sendYzm.setText(millisUntilFinished / 1000 + "秒后重新获取");
            if (sendYzm.getText().toString().equals("1秒后重新获取"))
            {
                myCountDownTimer.cancel();
                sendYzm.setEnabled(true);
                sendYzm.setText("获取验证码");

            }
        }

        @Override
        public void onFinish()
        {

        }
    }






}
