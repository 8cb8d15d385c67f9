/*
 * Fills the four views of one teacher row into a TeacherAdapter.ViewHolder from the row's root
 * view, and clears them on unbind. The ButterKnife.bind call in the ViewHolder constructor is what
 * fills these fields.
 */
package com.oblania.igewenmini.ui.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

public class TeacherAdapter$ViewHolder_ViewBinding<T extends TeacherAdapter.ViewHolder> implements Unbinder
{

    protected T target;

    @UiThread
    public TeacherAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // A row layout that lacks any of these ids, or holds a view of another type, makes the
        // lookup fail with the quoted field name.
        target.tUserPic = Utils.findRequiredViewAsType(source, R.id.tUserPic, "field 'tUserPic'", CircleImageView.class);
        target.tUserName = Utils.findRequiredViewAsType(source, R.id.tUserName, "field 'tUserName'", TextView.class);
        target.tUserType = Utils.findRequiredViewAsType(source, R.id.tUserType, "field 'tUserType'", TextView.class);
        target.chatImage = Utils.findRequiredViewAsType(source, R.id.chatImage, "field 'chatImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tUserPic = null;
        target.tUserName = null;
        target.tUserType = null;
        target.chatImage = null;

        this.target = null;
    }
}
