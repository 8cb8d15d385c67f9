/*
 * Connects each view field of ConsumeActivity to the view with the matching id inside a source
 * view, and clears those fields again. The constructor runs on the UI thread and does every lookup
 * at once, so a missing id or a wrong view type fails at bind time rather than at first use.
 * unbind nulls all eight fields and the stored target, so it works once; a second call throws
 * IllegalStateException.
 */
package com.oblania.igewenmini.ui.consume;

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

public class ConsumeActivity_ViewBinding<T extends ConsumeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.consumeRecyclerView = Utils.findRequiredViewAsType(source, R.id.consumeRecyclerView, "field 'consumeRecyclerView'", RecyclerView.class);
    target.consumeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.consumeSwipeRefreshLayout, "field 'consumeSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.consumeLeft = Utils.findRequiredViewAsType(source, R.id.consumeLeft, "field 'consumeLeft'", ImageView.class);
    target.consumeRight = Utils.findRequiredViewAsType(source, R.id.consumeRight, "field 'consumeRight'", ImageView.class);
    target.consumeSubject = Utils.findRequiredViewAsType(source, R.id.consumeSubject, "field 'consumeSubject'", TextView.class);
    target.consumeTipImage = Utils.findRequiredViewAsType(source, R.id.consumeTipImage, "field 'consumeTipImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, which is how a repeated call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.textTitle = null;
    target.consumeRecyclerView = null;
    target.consumeSwipeRefreshLayout = null;
    target.consumeLeft = null;
    target.consumeRight = null;
    target.consumeSubject = null;
    target.consumeTipImage = null;

    // Clearing the target is what makes any later unbind call throw the exception above.
    this.target = null;
  }
}
