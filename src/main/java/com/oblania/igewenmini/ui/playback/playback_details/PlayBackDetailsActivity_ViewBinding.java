/*
 * Wires PlayBackDetailsActivity's eight annotated view fields to views in the inflated layout, and
 * detaches them again. The constructor looks up each id and casts the view to the field's type.
 * unbind nulls the same fields and forgets the target, so it can succeed only once per binding.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.oblania.igewenmini.R;

public class PlayBackDetailsActivity_ViewBinding<T extends PlayBackDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public PlayBackDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all eight ids.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.playbackDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.playbackDetailRecyclerView, "field 'playbackDetailRecyclerView'", RecyclerView.class);
    target.playbackDetailSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.playbackDetailSwipeRefreshLayout, "field 'playbackDetailSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.exoPlayContextId = Utils.findRequiredViewAsType(source, R.id.exo_play_context_id, "field 'exoPlayContextId'", VideoPlayerView.class);
    target.playBackEdit = Utils.findRequiredViewAsType(source, R.id.playBackEdit, "field 'playBackEdit'", TextView.class);
    target.playBackDel = Utils.findRequiredViewAsType(source, R.id.playBackDel, "field 'playBackDel'", TextView.class);
    target.playBackCancel = Utils.findRequiredViewAsType(source, R.id.playBackCancel, "field 'playBackCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any later use of them has to be guarded
    // or avoided.
    target.imageBack = null;
    target.textTitle = null;
    target.playbackDetailRecyclerView = null;
    target.playbackDetailSwipeRefreshLayout = null;
    target.exoPlayContextId = null;
    target.playBackEdit = null;
    target.playBackDel = null;
    target.playBackCancel = null;

    this.target = null;
  }
}
