/*
 * Connects the nine view fields of ConsumeDatlesActivity to the views with matching ids inside a
 * source view, and clears them on unbind. Every lookup runs in the constructor on the UI thread,
 * so a missing id or a wrong view type fails when the activity binds, not when a field is first
 * used. unbind works once: it nulls each field and the stored target, and any later call throws
 * IllegalStateException.
 */
package com.oblania.igewenmini.ui.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class ConsumeDatlesActivity_ViewBinding<T extends ConsumeDatlesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumeDatlesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // imageBack, textTitle, consumeLeft, consumeRight and consumeSubject share their ids with
    // ConsumeActivity, but each lookup searches only this activity's own source view.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.consumeDatlesTexType = Utils.findRequiredViewAsType(source, R.id.consumeDatlesTexType, "field 'consumeDatlesTexType'", TextView.class);
    // consumeDatlesTexDy and consumeDatlesTexZs receive the two totals from each server reply, so
    // the views with these ids must be TextViews.
    target.consumeDatlesTexDy = Utils.findRequiredViewAsType(source, R.id.consumeDatlesTexDy, "field 'consumeDatlesTexDy'", TextView.class);
    target.consumeDatlesTexZs = Utils.findRequiredViewAsType(source, R.id.consumeDatlesTexZs, "field 'consumeDatlesTexZs'", TextView.class);
    target.consumeDatlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.consumeDatlesRecyclerView, "field 'consumeDatlesRecyclerView'", RecyclerView.class);
    target.consumeLeft = Utils.findRequiredViewAsType(source, R.id.consumeLeft, "field 'consumeLeft'", ImageView.class);
    target.consumeRight = Utils.findRequiredViewAsType(source, R.id.consumeRight, "field 'consumeRight'", ImageView.class);
    target.consumeSubject = Utils.findRequiredViewAsType(source, R.id.consumeSubject, "field 'consumeSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.textTitle = null;
    target.consumeDatlesTexType = null;
    target.consumeDatlesTexDy = null;
    target.consumeDatlesTexZs = null;
    target.consumeDatlesRecyclerView = null;
    target.consumeLeft = null;
    target.consumeRight = null;
    target.consumeSubject = null;

    // Clearing the target is what turns any further unbind call into the exception above.
    this.target = null;
  }
}
