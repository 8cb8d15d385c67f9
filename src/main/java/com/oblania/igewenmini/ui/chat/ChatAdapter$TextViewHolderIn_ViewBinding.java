/*
 * Fills the five view fields of ChatAdapter.TextViewHolderIn from one inflated row, among them the
 * send-status progress bar and failure icon, and nulls them on unbind.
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

public class ChatAdapter$TextViewHolderIn_ViewBinding<T extends ChatAdapter.TextViewHolderIn> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$TextViewHolderIn_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife.bind in the holder's constructor creates this object. Any id missing from the
    // row, or bound to another view class, throws here with the quoted field name.
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msgContent, "field 'msgContent'", TextView.class);
    target.msgSendType = Utils.findRequiredViewAsType(source, R.id.msgSendType, "field 'msgSendType'", ProgressBar.class);
    target.msgSendTypeFail = Utils.findRequiredViewAsType(source, R.id.msgSendTypeFail, "field 'msgSendTypeFail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;
    target.userPic = null;
    target.msgContent = null;
    target.msgSendType = null;
    target.msgSendTypeFail = null;

    this.target = null;
  }
}
