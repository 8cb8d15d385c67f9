/*
 * Wires ChatActivity's seventeen view fields to the views in a given layout. The constructor finds
 * each one in the source view by id and casts it to its field's type, and unbind sets every one of
 * them back to null.
 */
package com.oblania.igewenmini.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.AudioRecorderview.AudioRecorderButton;
import com.oblania.igewenmini.weight.ChatRecyclerView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id here must match the @BindView annotation on the same field. Adding a bound view
    // means adding a line here and a matching null line in unbind.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", ChatRecyclerView.class);
    target.chatSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'chatSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.showAudioImage = Utils.findRequiredViewAsType(source, R.id.showAudioImage, "field 'showAudioImage'", ImageView.class);
    target.showTextImage = Utils.findRequiredViewAsType(source, R.id.showTextImage, "field 'showTextImage'", ImageView.class);
    target.sendTextLay = Utils.findRequiredViewAsType(source, R.id.sendTextLay, "field 'sendTextLay'", LinearLayout.class);
    target.sendAudioText = Utils.findRequiredViewAsType(source, R.id.sendAudioText, "field 'sendAudioText'", AudioRecorderButton.class);
    target.showEmojiImage = Utils.findRequiredViewAsType(source, R.id.showEmojiImage, "field 'showEmojiImage'", ImageView.class);
    target.showMoreImage = Utils.findRequiredViewAsType(source, R.id.showMoreImage, "field 'showMoreImage'", ImageView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'sendText'", TextView.class);
    target.chatEmojicons = Utils.findRequiredViewAsType(source, R.id.chatEmojicons, "field 'chatEmojicons'", FrameLayout.class);
    target.moerLay = Utils.findRequiredViewAsType(source, R.id.moerLay, "field 'moerLay'", LinearLayout.class);
    target.textMsgEdit = Utils.findRequiredViewAsType(source, R.id.textMsgEdit, "field 'textMsgEdit'", EditText.class);
    target.msgPhoto = Utils.findRequiredViewAsType(source, R.id.msgPhoto, "field 'msgPhoto'", TextView.class);
    target.msgPicture = Utils.findRequiredViewAsType(source, R.id.msgPicture, "field 'msgPicture'", TextView.class);
    target.chatSendMsgLay = Utils.findRequiredViewAsType(source, R.id.chatSendMsgLay, "field 'chatSendMsgLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.textTitle = null;
    target.chatRecyclerView = null;
    target.chatSwipeRefreshLayout = null;
    target.showAudioImage = null;
    target.showTextImage = null;
    target.sendTextLay = null;
    target.sendAudioText = null;
    target.showEmojiImage = null;
    target.showMoreImage = null;
    target.sendText = null;
    target.chatEmojicons = null;
    target.moerLay = null;
    target.textMsgEdit = null;
    target.msgPhoto = null;
    target.msgPicture = null;
    target.chatSendMsgLay = null;

    // Cleared last, after the fields, so the null check above catches any repeated call.
    this.target = null;
  }
}
