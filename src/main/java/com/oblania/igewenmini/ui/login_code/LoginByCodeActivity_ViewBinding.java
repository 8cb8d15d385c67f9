/*
 * Wires LoginByCodeActivity's five view fields to its layout and clears them again. The
 * constructor looks up each id under source with a type check, which throws when a view is missing
 * or has the wrong type. unbind nulls every field and the target.
 */
package com.oblania.igewenmini.ui.login_code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class LoginByCodeActivity_ViewBinding<T extends LoginByCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginByCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textLoginBack = Utils.findRequiredViewAsType(source, R.id.textLoginBack, "field 'textLoginBack'", ImageView.class);
    target.loginByCodeTitle = Utils.findRequiredViewAsType(source, R.id.loginByCodeTitle, "field 'loginByCodeTitle'", TextView.class);
    // Bound as EditText because the presenter attaches a TextWatcher to this field and reads its
    // text.
    target.textLoginPhone = Utils.findRequiredViewAsType(source, R.id.textLoginPhone, "field 'textLoginPhone'", EditText.class);
    target.textLoginClearPhone = Utils.findRequiredViewAsType(source, R.id.textLoginClearPhone, "field 'textLoginClearPhone'", ImageView.class);
    target.textLoginPhoneYzm = Utils.findRequiredViewAsType(source, R.id.textLoginPhoneYzm, "field 'textLoginPhoneYzm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLoginBack = null;
    target.loginByCodeTitle = null;
    target.textLoginPhone = null;
    target.textLoginClearPhone = null;
    target.textLoginPhoneYzm = null;

    // A null target marks the bindings as released.
    this.target = null;
  }
}
