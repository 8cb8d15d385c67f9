/*
 * Binds the three views of a chat member row into the holder's fields, and clears them again on
 * unbind.
 */
package com.oblania.igewenmini.ui.class_room.class_room_tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class ChatUserListAdapter$ViewHolder_ViewBinding<T extends ChatUserListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatUserListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.userNanme = Utils.findRequiredViewAsType(source, R.id.userNanme, "field 'userNanme'", TextView.class);
    target.userOnlineType = Utils.findRequiredViewAsType(source, R.id.userOnlineType, "field 'userOnlineType'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPic = null;
    target.userNanme = null;
    target.userOnlineType = null;

    this.target = null;
  }
}
