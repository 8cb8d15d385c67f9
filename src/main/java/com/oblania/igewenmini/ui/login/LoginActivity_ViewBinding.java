/*
 * ButterKnife binding for LoginActivity. The constructor assigns nine views from source to the
 * target's fields, including the RoundCornersImageView userImage, the two EditText inputs and
 * three TextViews. unbind nulls all nine fields and the target.
 */
package com.oblania.igewenmini.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.RoundCornersImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The type check requires userImage in the layout to be a RoundCornersImageView or a subclass
    // of it.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", RoundCornersImageView.class);
    target.loginClearPhone = Utils.findRequiredViewAsType(source, R.id.loginClearPhone, "field 'loginClearPhone'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    // Field names and ids differ here: edtPassword, btnLogin and tvForgetPwd are bound from the
    // snake_case ids edt_password, btn_login and tv_forget_pwd.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.loginShowPwd = Utils.findRequiredViewAsType(source, R.id.loginShowPwd, "field 'loginShowPwd'", ImageView.class);
    target.loginClearPwd = Utils.findRequiredViewAsType(source, R.id.loginClearPwd, "field 'loginClearPwd'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.tvTextLogin = Utils.findRequiredViewAsType(source, R.id.tvTextLogin, "field 'tvTextLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImage = null;
    target.loginClearPhone = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.loginShowPwd = null;
    target.loginClearPwd = null;
    target.btnLogin = null;
    target.tvTextLogin = null;
    target.tvForgetPwd = null;

    this.target = null;
  }
}
