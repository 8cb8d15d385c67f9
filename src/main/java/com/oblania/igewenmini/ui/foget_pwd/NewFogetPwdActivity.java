/*
 * Lets a user who has already been identified by phone set a new password, then sends them on to
 * the next screen. The phone number arrives as the "phone" intent extra, is read in getIntents and
 * shown in initView. The commit button checks the typed password with RegexUtils.isPassword and
 * posts it to the server only if it passes. A success reply (code "1") and the separate
 * setNewPwdIn button both finish this screen and open MainActivity when the stored GuidePage value
 * equals "ok", otherwise GuidePageActivity.
 */
package com.oblania.igewenmini.ui.foget_pwd;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.ui.welcomePage.GuidePageActivity;
import com.oblania.igewenmini.utils.RegexUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFogetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.setNewPwdPhone)
    TextView setNewPwdPhone;
    @BindView(R.id.setNewPwd)
    EditText setNewPwd;
    @BindView(R.id.setNewPwdCommit)
    TextView setNewPwdCommit;
    @BindView(R.id.setNewPwdIn)
    TextView setNewPwdIn;

    /**
     * Phone number from the launching intent; it is only displayed here and is not sent with the
     * password request.
     */
    String phone;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_newfogetpwd;
    }

    @Override
    protected void getIntents() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        setNewPwdIn.setOnClickListener(this);
        setNewPwdCommit.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setNewPwdPhone.setText(phone);
    }

    @Override
    protected void initData() {
        textTitle.setText("设置密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.setNewPwdCommit:
                // Invalid input never reaches the network; the user only sees a toast and can try
                // again.
                if (RegexUtils.isPassword(setNewPwd.getText().toString())){
                    setNewPwd(setNewPwd.getText().toString());
                }else{
                    ToastUtils.showToast("密码格式有误");
                }
                break;
            case R.id.setNewPwdIn:
                // Leaves without changing the password, using the same GuidePage check as a
                // successful reply.
                if (SPUtils.getString(SPUtils.GuidePage).equals("ok")) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, GuidePageActivity.class));
                }
                finish();
                break;
        }
    }
    /**
     * Sends the password as a single form field; the JSON reply has a string "code" that equals
     * "1" on success, otherwise "msg" holds the text to show.
     */
    private void setNewPwd(String password){
        RequestBody body = new FormBody.Builder()
                .add("password",password)
                .build();

        OkhttpUtil.getInstance().post(body, false, "sinfor/setPassword", new OkhttpImpl2() {
            @Override
            public void onResponse(String strBack) {
                try {
                    JSONObject jsonObject = new JSONObject(strBack);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showToast("修改成功");
                        if (SPUtils.getString(SPUtils.GuidePage).equals("ok")) {
                            startActivity(new Intent(NewFogetPwdActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(NewFogetPwdActivity.this, GuidePageActivity.class));
                        }
                        // finish removes this screen from the back stack, so Back does not return
                        // to it from the screen just opened.
                        finish();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged, so the screen stays open and the user gets
                    // no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
