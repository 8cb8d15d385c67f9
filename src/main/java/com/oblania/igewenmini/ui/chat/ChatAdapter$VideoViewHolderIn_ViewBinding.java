/*
 * Fills the five view fields of ChatAdapter.VideoViewHolderIn from one inflated row, including the
 * send-status progress bar and failure icon, and nulls them on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by name.
 */
package com.oblania.igewenmini.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;
import com.oblania.igewenmini.weight.RoundCornersImageView;

public class ChatAdapter$VideoViewHolderIn_ViewBinding<T extends ChatAdapter.VideoViewHolderIn> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$VideoViewHolderIn_ViewBinding(T target, View source) {
    this.target = target;

    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msgTime, "field 'msgTime'", TextView.class);
    // msgVideo must be a RoundCornersImageView, because the holder calls setRadius on it. A
    // missing id or a view of another class throws here with the quoted field name.
    target.msgVideo = Utils.findRequiredViewAsType(source, R.id.msgVideo, "field 'msgVideo'", RoundCornersImageView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.msgSendType = Utils.findRequiredViewAsType(source, R.id.msgSendType, "field 'msgSendType'", ProgressBar.class);
    target.msgSendTypeFail = Utils.findRequiredViewAsType(source, R.id.msgSendTypeFail, "field 'msgSendTypeFail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgTime = null;
    target.msgVideo = null;
    target.userPic = null;
    target.msgSendType = null;
    target.msgSendTypeFail = null;

    this.target = null;
  }
}
