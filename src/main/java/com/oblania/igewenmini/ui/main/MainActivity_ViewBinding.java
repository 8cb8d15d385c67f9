/*
 * Binds MainActivity's @BindView fields to views found under a root view and clears them again on
 * unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which fails at bind
 * time if a view is missing or of the wrong type, naming the field from the description string.
 * unbind nulls every bound field and then the target, so a second unbind throws. Field names here
 * must match those declared in MainActivity, and adding a @BindView there needs a matching line in
 * both methods.
 */
package com.oblania.igewenmini.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when this view cannot be found or cast.
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecyclerView'", RecyclerView.class);
    target.mainSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mainSwipeRefreshLayout, "field 'mainSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.navigationViewOpen = Utils.findRequiredViewAsType(source, R.id.navigationViewOpen, "field 'navigationViewOpen'", ImageView.class);
    target.mainMsgImage = Utils.findRequiredViewAsType(source, R.id.mainMsgImage, "field 'mainMsgImage'", ImageView.class);
    target.mainUserImage = Utils.findRequiredViewAsType(source, R.id.mainUserImage, "field 'mainUserImage'", ImageView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainBagImage = Utils.findRequiredViewAsType(source, R.id.mainBagImage, "field 'mainBagImage'", ImageView.class);
    target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.mainTitleText, "field 'mainTitleText'", TextView.class);
    target.mainLittleTitleLay = Utils.findRequiredViewAsType(source, R.id.mainLittleTitleLay, "field 'mainLittleTitleLay'", LinearLayout.class);
    target.mainDataNullLiner = Utils.findRequiredViewAsType(source, R.id.mainDataNullLiner, "field 'mainDataNullLiner'", LinearLayout.class);
    target.mainUserPic = Utils.findRequiredViewAsType(source, R.id.mainUserPic, "field 'mainUserPic'", CircleImageView.class);
    target.mainTextPlayback = Utils.findRequiredViewAsType(source, R.id.mainTextPlayback, "field 'mainTextPlayback'", TextView.class);
    target.mainTextCourseware = Utils.findRequiredViewAsType(source, R.id.mainTextCourseware, "field 'mainTextCourseware'", TextView.class);
    target.mainTextTeacher = Utils.findRequiredViewAsType(source, R.id.mainTextTeacher, "field 'mainTextTeacher'", TextView.class);
    target.mainTextCompact = Utils.findRequiredViewAsType(source, R.id.mainTextCompact, "field 'mainTextCompact'", TextView.class);
    target.mainTextClassConsume = Utils.findRequiredViewAsType(source, R.id.mainTextClassConsume, "field 'mainTextClassConsume'", TextView.class);
    target.mainTextSetting = Utils.findRequiredViewAsType(source, R.id.mainTextSetting, "field 'mainTextSetting'", TextView.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.mDragView, "field 'mDragView'", TextView.class);
    target.mainUserName = Utils.findRequiredViewAsType(source, R.id.mainUserName, "field 'mainUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view drops the activity's references to the view tree once unbound.
    target.mainRecyclerView = null;
    target.mainSwipeRefreshLayout = null;
    target.navigationViewOpen = null;
    target.mainMsgImage = null;
    target.mainUserImage = null;
    target.contentMain = null;
    target.drawerLayout = null;
    target.mainBagImage = null;
    target.mainTitleText = null;
    target.mainLittleTitleLay = null;
    target.mainDataNullLiner = null;
    target.mainUserPic = null;
    target.mainTextPlayback = null;
    target.mainTextCourseware = null;
    target.mainTextTeacher = null;
    target.mainTextCompact = null;
    target.mainTextClassConsume = null;
    target.mainTextSetting = null;
    target.mDragView = null;
    target.mainUserName = null;

    // Cleared last, after the fields, so the guard above catches any later unbind.
    this.target = null;
  }
}
