/*
 * Fills the single JCameraView field of ShortVideoActivity from the view with id jcameraview and
 * clears it on unbind. A second unbind throws because target is already null.
 */
package com.oblania.igewenmini.ui.chat.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.oblania.igewenmini.R;

public class ShortVideoActivity_ViewBinding<T extends ShortVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field and the id differ in letter case. The description string names the field in the
    // error raised when the view is missing or is not a JCameraView.
    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jCameraView = null;

    this.target = null;
  }
}
