/*
 * Fills the three view fields of ChatAdapter.VideoViewHolderOut from one inflated row and clears
 * them on unbind. ButterKnife.bind finds this class from the holder's name.
 */
package com.oblania.igewenmini.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;
import com.oblania.igewenmini.weight.RoundCornersImageView;

public class ChatAdapter$VideoViewHolderOut_ViewBinding<T extends ChatAdapter.VideoViewHolderOut> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$VideoViewHolderOut_ViewBinding(T target, View source) {
    this.target = target;

    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    // The thumbnail view uses the id msgIVideo, not msgVideo as in the other video row. A missing
    // id or another view class throws with the quoted field name.
    target.msgIVideo = Utils.findRequiredViewAsType(source, R.id.msgIVideo, "field 'msgIVideo'", RoundCornersImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;
    target.userPic = null;
    target.msgIVideo = null;

    this.target = null;
  }
}
