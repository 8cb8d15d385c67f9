/*
 * Connects SettingActivity's view fields to the views in its layout. The constructor looks up each
 * id under the given root view and assigns the view to the target, and unbind clears the same six
 * fields. It must be built after the layout is inflated, and unbind may run only once.
 */
package com.oblania.igewenmini.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type; the quoted
    // text names the field in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.setClearCache = Utils.findRequiredViewAsType(source, R.id.setClearCache, "field 'setClearCache'", LinearLayout.class);
    target.setVersions = Utils.findRequiredViewAsType(source, R.id.setVersions, "field 'setVersions'", TextView.class);
    target.setLoginPwd = Utils.findRequiredViewAsType(source, R.id.setLoginPwd, "field 'setLoginPwd'", LinearLayout.class);
    target.setOutLogin = Utils.findRequiredViewAsType(source, R.id.setOutLogin, "field 'setOutLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.textTitle = null;
    target.setClearCache = null;
    target.setVersions = null;
    target.setLoginPwd = null;
    target.setOutLogin = null;

    this.target = null;
  }
}
