/*
 * Fills the three view fields of ChatAdapter.TextViewHolderOut from one inflated row and clears
 * them on unbind.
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

public class ChatAdapter$TextViewHolderOut_ViewBinding<T extends ChatAdapter.TextViewHolderOut> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$TextViewHolderOut_ViewBinding(T target, View source) {
    this.target = target;

    // Created by ButterKnife.bind in the holder's constructor. A missing id or a wrong view class
    // throws with the quoted field name.
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msgContent, "field 'msgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;
    target.userPic = null;
    target.msgContent = null;

    // Clearing target is what lets a repeated unbind be detected.
    this.target = null;
  }
}
