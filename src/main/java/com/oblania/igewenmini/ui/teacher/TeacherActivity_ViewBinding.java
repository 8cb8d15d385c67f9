/*
 * Binds the back button, title, refresh layout, list and tip image of TeacherActivity to its
 * fields from the root view, and nulls them again on unbind. Only these five fields are bound; the
 * adapter, layout manager and presenter are set by the activity itself.
 */
package com.oblania.igewenmini.ui.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class TeacherActivity_ViewBinding<T extends TeacherActivity> implements Unbinder
{

    protected T target;

    @UiThread
    public TeacherActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup is by id under source, with a cast to the field's type; a missing view or
        // one of the wrong type fails, naming the quoted field.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.teacherSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.teacherSwipeRefreshLayout, "field 'teacherSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.teacherRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacherRecyclerView, "field 'teacherRecyclerView'", RecyclerView.class);
        target.teacherTipImage = Utils.findRequiredViewAsType(source, R.id.teacherTipImage, "field 'teacherTipImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // unbind works once; afterwards target is null and another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.imageBack = null;
        target.textTitle = null;
        target.teacherSwipeRefreshLayout = null;
        target.teacherRecyclerView = null;
        target.teacherTipImage = null;

        this.target = null;
    }
}
