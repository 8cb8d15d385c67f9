/*
 * Fills the six view fields of ChatAdapter.AudioViewHolderIn from one inflated chat row and
 * empties them again on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * class by the holder's class name plus _ViewBinding and constructs it with the holder and its row
 * view.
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

public class ChatAdapter$AudioViewHolderIn_ViewBinding<T extends ChatAdapter.AudioViewHolderIn> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$AudioViewHolderIn_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class, and
    // the quoted field name appears in that error.
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msgTime, "field 'msgTime'", TextView.class);
    target.itemMsgAudioInText = Utils.findRequiredViewAsType(source, R.id.item_msg_audio_in_text, "field 'itemMsgAudioInText'", TextView.class);
    target.itemMsgAudioInImage = Utils.findRequiredViewAsType(source, R.id.item_msg_audio_in_image, "field 'itemMsgAudioInImage'", ImageView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.msgSendType = Utils.findRequiredViewAsType(source, R.id.msgSendType, "field 'msgSendType'", ProgressBar.class);
    target.msgSendTypeFail = Utils.findRequiredViewAsType(source, R.id.msgSendTypeFail, "field 'msgSendTypeFail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgTime = null;
    target.itemMsgAudioInText = null;
    target.itemMsgAudioInImage = null;
    target.userPic = null;
    target.msgSendType = null;
    target.msgSendTypeFail = null;

    this.target = null;
  }
}
