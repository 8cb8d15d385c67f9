/*
 * Connects the eight view fields of one ConsumeAdapter.ViewHolder to the views with matching ids
 * in a row view, and clears them on unbind. The holder's constructor reaches this through
 * ButterKnife.bind, so each row runs these lookups once, when it is created. The constructor is
 * meant for the UI thread. unbind may be called once, and a second call throws
 * IllegalStateException.
 */
package com.oblania.igewenmini.ui.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class ConsumeAdapter$ViewHolder_ViewBinding<T extends ConsumeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view with this id must be a CircleImageView, because the type check here is against that
    // class and not a plain ImageView.
    target.consumeUserPic = Utils.findRequiredViewAsType(source, R.id.consumeUserPic, "field 'consumeUserPic'", CircleImageView.class);
    target.consumeUserName = Utils.findRequiredViewAsType(source, R.id.consumeUserName, "field 'consumeUserName'", TextView.class);
    target.consumeNianji = Utils.findRequiredViewAsType(source, R.id.consumeNianji, "field 'consumeNianji'", TextView.class);
    target.consumeKemu = Utils.findRequiredViewAsType(source, R.id.consumeKemu, "field 'consumeKemu'", TextView.class);
    target.consumeTime = Utils.findRequiredViewAsType(source, R.id.consumeTime, "field 'consumeTime'", TextView.class);
    target.consumeText = Utils.findRequiredViewAsType(source, R.id.consumeText, "field 'consumeText'", TextView.class);
    // consumeLay is the container ConsumeAdapter shows or hides per row, so it must stay a
    // RelativeLayout to match the holder field.
    target.consumeLay = Utils.findRequiredViewAsType(source, R.id.consumeLay, "field 'consumeLay'", RelativeLayout.class);
    target.consumeLinearLayout = Utils.findRequiredViewAsType(source, R.id.consumeLinearLayout, "field 'consumeLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consumeUserPic = null;
    target.consumeUserName = null;
    target.consumeNianji = null;
    target.consumeKemu = null;
    target.consumeTime = null;
    target.consumeText = null;
    target.consumeLay = null;
    target.consumeLinearLayout = null;

    this.target = null;
  }
}
