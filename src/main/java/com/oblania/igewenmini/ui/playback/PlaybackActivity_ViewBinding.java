/*
 * Binds the seven views of the playback screen layout into the activity's fields and clears them
 * on unbind. The constructor looks up each id under source and casts it to the field's type,
 * failing if a view is missing or of another type. unbind nulls every field and then the target,
 * so the activity must not touch these views afterwards, and calling unbind twice throws.
 */
package com.oblania.igewenmini.ui.playback;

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

public class PlaybackActivity_ViewBinding<T extends PlaybackActivity> implements Unbinder {
  /**
   * The activity whose fields are set; null once unbind has run.
   */
  protected T target;

  @UiThread
  public PlaybackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.palybackEdit = Utils.findRequiredViewAsType(source, R.id.palybackEdit, "field 'palybackEdit'", TextView.class);
    target.palybackDel = Utils.findRequiredViewAsType(source, R.id.palybackDel, "field 'palybackDel'", TextView.class);
    target.palybackCancel = Utils.findRequiredViewAsType(source, R.id.palybackCancel, "field 'palybackCancel'", TextView.class);
    target.playBackSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.playBackSwipeRecyclerView, "field 'playBackSwipeRecyclerView'", RecyclerView.class);
    target.playBackSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.playBackSwipeRefreshLayout, "field 'playBackSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.playBackTipImage = Utils.findRequiredViewAsType(source, R.id.playBackTipImage, "field 'playBackTipImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.palybackEdit = null;
    target.palybackDel = null;
    target.palybackCancel = null;
    target.playBackSwipeRecyclerView = null;
    target.playBackSwipeRefreshLayout = null;
    target.playBackTipImage = null;

    this.target = null;
  }
}
