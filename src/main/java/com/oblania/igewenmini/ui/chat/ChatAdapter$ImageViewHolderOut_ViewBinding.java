/*
 * Fills the three view fields of ChatAdapter.ImageViewHolderOut from one inflated row and nulls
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

public class ChatAdapter$ImageViewHolderOut_ViewBinding<T extends ChatAdapter.ImageViewHolderOut> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$ImageViewHolderOut_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // class.
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.msgImage = Utils.findRequiredViewAsType(source, R.id.msgImage, "field 'msgImage'", RoundCornersImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;
    target.userPic = null;
    target.msgImage = null;

    this.target = null;
  }
}
