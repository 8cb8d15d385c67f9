/*
 * ButterKnife view binding for CoursewareActivity. The constructor looks up each required view by
 * id in source and assigns it to the activity's package-visible field, with the quoted field name
 * used in the lookup's error message. unbind sets the same fields to null and drops the target.
 * Because the target is cleared, a second unbind throws IllegalStateException.
 */
package com.oblania.igewenmini.ui.courseware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class CoursewareActivity_ViewBinding<T extends CoursewareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoursewareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null when an id is absent or has another
    // type.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.coursewareTipImage = Utils.findRequiredViewAsType(source, R.id.coursewareTipImage, "field 'coursewareTipImage'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.coursewareRecyclerView = Utils.findRequiredViewAsType(source, R.id.coursewareRecyclerView, "field 'coursewareRecyclerView'", RecyclerView.class);
    target.coursewareSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coursewareSwipeRefreshLayout, "field 'coursewareSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.coursewareTipImage = null;
    target.textTitle = null;
    target.coursewareRecyclerView = null;
    target.coursewareSwipeRefreshLayout = null;

    this.target = null;
  }
}
