/*
 * Fills the four view fields of ChatAdapter.AudioViewHolderOut from one inflated row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor locates this class by the holder's
 * name.
 */
package com.oblania.igewenmini.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class ChatAdapter$AudioViewHolderOut_ViewBinding<T extends ChatAdapter.AudioViewHolderOut> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$AudioViewHolderOut_ViewBinding(T target, View source) {
    this.target = target;

    // Every id here must exist in the row with the stated class, or construction throws with the
    // quoted field name in the message.
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.itemMsgAudioInImage = Utils.findRequiredViewAsType(source, R.id.item_msg_audio_in_image, "field 'itemMsgAudioInImage'", ImageView.class);
    target.itemMsgAudioInText = Utils.findRequiredViewAsType(source, R.id.item_msg_audio_in_text, "field 'itemMsgAudioInText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;
    target.userPic = null;
    target.itemMsgAudioInImage = null;
    target.itemMsgAudioInText = null;

    this.target = null;
  }
}
