/*
 * Fills the four view fields of ChatAdapter.CustomViewHolderIn, including msgClassConten and
 * itemClassLay, from one inflated row, and clears them on unbind.
 */
package com.oblania.igewenmini.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class ChatAdapter$CustomViewHolderIn_ViewBinding<T extends ChatAdapter.CustomViewHolderIn> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$CustomViewHolderIn_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this constructor throw, naming the field in
    // the message.
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.msgClassConten = Utils.findRequiredViewAsType(source, R.id.msg_class_conten, "field 'msgClassConten'", TextView.class);
    // itemClassLay is bound as a LinearLayout, so the view with this id in the layout must be one.
    target.itemClassLay = Utils.findRequiredViewAsType(source, R.id.item_classLay, "field 'itemClassLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since after the first one target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;
    target.userPic = null;
    target.msgClassConten = null;
    target.itemClassLay = null;

    this.target = null;
  }
}
