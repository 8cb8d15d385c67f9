/*
 * ButterKnife binding for CoursewareDataActivity. The constructor assigns three views from source
 * to the target's fields and throws if one is missing or has the wrong type; unbind clears the
 * fields and the target.
 */
package com.oblania.igewenmini.ui.courseware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class CoursewareDataActivity_ViewBinding<T extends CoursewareDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoursewareDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message when the view
    // cannot be bound.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.coursewareData = Utils.findRequiredViewAsType(source, R.id.coursewareData, "field 'coursewareData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.textTitle = null;
    target.coursewareData = null;

    this.target = null;
  }
}
