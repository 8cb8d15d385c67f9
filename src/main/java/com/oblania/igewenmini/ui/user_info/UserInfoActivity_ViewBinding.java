/*
 * Connects UserInfoActivity's view fields to the views in its layout. The constructor finds each
 * of the seven views by id under the given root and assigns it to the target, and unbind sets the
 * same seven fields back to null. It has to be built after the layout exists, and unbind can run
 * only once.
 */
package com.oblania.igewenmini.ui.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already unbound.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // The avatar must be a CircleImageView and the subject list a RecyclerView. A view of another
    // type, or a missing id, makes the lookup throw.
    target.userInfoUserPic = Utils.findRequiredViewAsType(source, R.id.userInfoUserPic, "field 'userInfoUserPic'", CircleImageView.class);
    target.userInfoUserName = Utils.findRequiredViewAsType(source, R.id.userInfoUserName, "field 'userInfoUserName'", TextView.class);
    target.userInfoSchoolName = Utils.findRequiredViewAsType(source, R.id.userInfoSchoolName, "field 'userInfoSchoolName'", TextView.class);
    target.userInfoGrade = Utils.findRequiredViewAsType(source, R.id.userInfoGrade, "field 'userInfoGrade'", TextView.class);
    target.userInfoSubject = Utils.findRequiredViewAsType(source, R.id.userInfoSubject, "field 'userInfoSubject'", RecyclerView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.userInfoUserPic = null;
    target.userInfoUserName = null;
    target.userInfoSchoolName = null;
    target.userInfoGrade = null;
    target.userInfoSubject = null;
    target.imageBack = null;

    this.target = null;
  }
}
