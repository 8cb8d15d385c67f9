/*
 * Binds the six views of one playback row from its item layout into the holder's fields, and
 * clears them again on unbind. The constructor looks up each id under source and casts it, failing
 * if a view is missing or of another type. unbind nulls each field and then drops the target, so a
 * second unbind call throws.
 */
package com.oblania.igewenmini.ui.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class PalyBackAdapter$MyViewHolder_ViewBinding<T extends PalyBackAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PalyBackAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tUserPic = Utils.findRequiredViewAsType(source, R.id.tUserPic, "field 'tUserPic'", CircleImageView.class);
    target.tUserName = Utils.findRequiredViewAsType(source, R.id.tUserName, "field 'tUserName'", TextView.class);
    target.tUserGrade = Utils.findRequiredViewAsType(source, R.id.tUserGrade, "field 'tUserGrade'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.playBackLay = Utils.findRequiredViewAsType(source, R.id.playBackLay, "field 'playBackLay'", RelativeLayout.class);
    target.classSelectType = Utils.findRequiredViewAsType(source, R.id.classSelectType, "field 'classSelectType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tUserPic = null;
    target.tUserName = null;
    target.tUserGrade = null;
    target.className = null;
    target.playBackLay = null;
    target.classSelectType = null;

    this.target = null;
  }
}
