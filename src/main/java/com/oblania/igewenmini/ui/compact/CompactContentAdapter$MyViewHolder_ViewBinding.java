/*
 * Binds the nine text views of a contract detail row into the holder's fields, and nulls them on
 * unbind so the holder no longer refers to them.
 */
package com.oblania.igewenmini.ui.compact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class CompactContentAdapter$MyViewHolder_ViewBinding<T extends CompactContentAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread with the inflated row as source; the bound fields are ready once it
   * returns.
   */
  @UiThread
  public CompactContentAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row layout or the view is not a
    // TextView. Renaming an id or changing a widget type means updating this list.
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.classTitle, "field 'classTitle'", TextView.class);
    target.classType = Utils.findRequiredViewAsType(source, R.id.classType, "field 'classType'", TextView.class);
    target.compactBuyTime = Utils.findRequiredViewAsType(source, R.id.compactBuyTime, "field 'compactBuyTime'", TextView.class);
    target.compactPresentTime = Utils.findRequiredViewAsType(source, R.id.compactPresentTime, "field 'compactPresentTime'", TextView.class);
    target.classTimePrice = Utils.findRequiredViewAsType(source, R.id.classTimePrice, "field 'classTimePrice'", TextView.class);
    target.classTimeTotalPrice = Utils.findRequiredViewAsType(source, R.id.classTimeTotalPrice, "field 'classTimeTotalPrice'", TextView.class);
    target.classTotalTime = Utils.findRequiredViewAsType(source, R.id.classTotalTime, "field 'classTotalTime'", TextView.class);
    target.classTimeConsume = Utils.findRequiredViewAsType(source, R.id.classTimeConsume, "field 'classTimeConsume'", TextView.class);
    target.classTimeSurplus = Utils.findRequiredViewAsType(source, R.id.classTimeSurplus, "field 'classTimeSurplus'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once: target is cleared at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classTitle = null;
    target.classType = null;
    target.compactBuyTime = null;
    target.compactPresentTime = null;
    target.classTimePrice = null;
    target.classTimeTotalPrice = null;
    target.classTotalTime = null;
    target.classTimeConsume = null;
    target.classTimeSurplus = null;

    this.target = null;
  }
}
