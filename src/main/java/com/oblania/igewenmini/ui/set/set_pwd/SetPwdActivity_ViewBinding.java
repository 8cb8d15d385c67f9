/*
 * Binds the six views that SetPwdActivity uses to its fields, looking them up under the given root
 * view, and clears them again on unbind. The constructor must run before the activity touches any
 * of these fields, and unbind may be called only once.
 */
package com.oblania.igewenmini.ui.set.set_pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.igewenmini.R;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder
{

    protected T target;

    @UiThread
    public SetPwdActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the field's type; a
        // missing view or a view of the wrong type fails, with the quoted field name in the error.
        target.srttingTextSetpayPwdNext = Utils.findRequiredViewAsType(source, R.id.srtting_text_setpayPwd_next, "field 'srttingTextSetpayPwdNext'", TextView.class);
        target.settingEditPhone = Utils.findRequiredViewAsType(source, R.id.setting_edit_phone, "field 'settingEditPhone'", TextView.class);
        target.setPayYZM = Utils.findRequiredViewAsType(source, R.id.setPayYZM, "field 'setPayYZM'", EditText.class);
        target.sendYzm = Utils.findRequiredViewAsType(source, R.id.send_yzm, "field 'sendYzm'", TextView.class);
        target.settingEditMima = Utils.findRequiredViewAsType(source, R.id.setting_edit_mima, "field 'settingEditMima'", EditText.class);
        target.setPwdBack = Utils.findRequiredViewAsType(source, R.id.setPwdBack, "field 'setPwdBack'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.srttingTextSetpayPwdNext = null;
        target.settingEditPhone = null;
        target.setPayYZM = null;
        target.sendYzm = null;
        target.settingEditMima = null;
        target.setPwdBack = null;

        this.target = null;
    }
}
