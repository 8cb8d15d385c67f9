/*
 * ButterKnife view binding for one courseware row holder. The constructor finds the name text, the
 * time text and the clickable row layout by id in the row view and assigns them to the holder.
 * unbind nulls those fields and the target, and a second unbind throws IllegalStateException
 * because the target is already gone.
 */
package com.oblania.igewenmini.ui.courseware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class CoursewareAdapter$ViewHolder_ViewBinding<T extends CoursewareAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CoursewareAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.coursewareName = Utils.findRequiredViewAsType(source, R.id.coursewareName, "field 'coursewareName'", TextView.class);
        target.coursewareTime = Utils.findRequiredViewAsType(source, R.id.coursewareTime, "field 'coursewareTime'", TextView.class);
        target.coursewareItemLay = Utils.findRequiredViewAsType(source, R.id.coursewareItemLay, "field 'coursewareItemLay'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.coursewareName = null;
        target.coursewareTime = null;
        target.coursewareItemLay = null;

        this.target = null;
    }
}
