/*
 * Attaches the row holder's five view fields to views inside one list row, and clears them on
 * unbind. A lookup throws if its id is absent or the view has the wrong type, and a second unbind
 * throws IllegalStateException.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class PlayBackDetailsAdapter$PlayBackDetailsViewHolder_ViewBinding<T extends PlayBackDetailsAdapter.PlayBackDetailsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayBackDetailsAdapter$PlayBackDetailsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The inflated row layout must provide all five ids, or constructing the holder fails.
    target.playType = Utils.findRequiredViewAsType(source, R.id.playType, "field 'playType'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.classTime = Utils.findRequiredViewAsType(source, R.id.classTime, "field 'classTime'", TextView.class);
    target.selectType = Utils.findRequiredViewAsType(source, R.id.selectType, "field 'selectType'", ImageView.class);
    target.playBackDetailsLay = Utils.findRequiredViewAsType(source, R.id.playBackDetailsLay, "field 'playBackDetailsLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind, after which the target fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playType = null;
    target.className = null;
    target.classTime = null;
    target.selectType = null;
    target.playBackDetailsLay = null;

    this.target = null;
  }
}
