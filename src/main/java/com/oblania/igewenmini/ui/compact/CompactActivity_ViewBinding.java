/*
 * ButterKnife view binding for CompactActivity. The constructor looks up five views in source by
 * id and assigns them to the target's fields, and unbind nulls those fields and the target
 * reference. findRequiredViewAsType throws when a view is missing or has another type, so the
 * layout must contain every id with the listed class.
 */
package com.oblania.igewenmini.ui.compact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class CompactActivity_ViewBinding<T extends CompactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.compactContentRecycler = Utils.findRequiredViewAsType(source, R.id.compactContentRecycler, "field 'compactContentRecycler'", RecyclerView.class);
    target.tipImage = Utils.findRequiredViewAsType(source, R.id.tipImage, "field 'tipImage'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.textTitle = null;
    target.compactContentRecycler = null;
    target.tipImage = null;
    target.viewpager = null;

    this.target = null;
  }
}
