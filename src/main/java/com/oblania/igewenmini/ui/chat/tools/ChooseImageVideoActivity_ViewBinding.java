/*
 * Fills the four view fields of ChooseImageVideoActivity by looking up their ids in the source
 * view, and clears them again on unbind.
 */
package com.oblania.igewenmini.ui.chat.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class ChooseImageVideoActivity_ViewBinding<T extends ChooseImageVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseImageVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.chooseImageTitle = Utils.findRequiredViewAsType(source, R.id.chooseImageTitle, "field 'chooseImageTitle'", TextView.class);
    target.chossImageSend = Utils.findRequiredViewAsType(source, R.id.chossImageSend, "field 'chossImageSend'", TextView.class);
    target.chossImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.chossImageRecyclerView, "field 'chossImageRecyclerView'", RecyclerView.class);
    target.chooseImageBack = Utils.findRequiredViewAsType(source, R.id.chooseImageBack, "field 'chooseImageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseImageTitle = null;
    target.chossImageSend = null;
    target.chossImageRecyclerView = null;
    // Clearing the fields drops the activity's references to the views.
    target.chooseImageBack = null;

    this.target = null;
  }
}
