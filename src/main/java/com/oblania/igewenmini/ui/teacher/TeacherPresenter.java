/*
 * Loads the current user's teachers by posting an empty form to sinfor/findMyTeacher, and shows a
 * loading dialog until the request ends. The response is parsed into a TeacherBean and handed to
 * the ITeacher set through getITeacher. Code 1 goes to getTeacherDataResponse; any other code, and
 * a network failure, shows a toast and goes to getTeacherDataFailure.
 */
package com.oblania.igewenmini.ui.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.TeacherBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.oblania.igewenmini.weight.MyDialog;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class TeacherPresenter
{
    Context      context;
    ITeacher     iTeacher;
    MyDialog     dialog;

    public TeacherPresenter(Context context)
    {
        this.context = context;
    }

    public void getITeacher(ITeacher iTeacher)
    {
        // Must be called before a response arrives, because both callbacks use this field without
        // a null check.
        this.iTeacher = iTeacher;
    }

    public void getMyTeacheData()
    {
        showGif(context);
        RequestBody formBody = new FormBody.Builder()
                .build();
        OkhttpUtil.getInstance().post(formBody, false, "sinfor/findMyTeacher", new OkhttpImpl2()
        {
            @Override
            public void onResponse(String response)
            {
                // The dialog is dismissed first, so it closes on every outcome.
                dissGif();
                TeacherBean teacherBean = GsonUtils.getInstance().fromJson(response, TeacherBean.class);
                if (teacherBean.code == 1)
                {
                    iTeacher.getTeacherDataResponse(teacherBean);
                } else
                {
                    ToastUtils.showToast("网络请求错误" + teacherBean.msg);
                    iTeacher.getTeacherDataFailure();
                }

            }

            @Override
            public void onFailure()
            {
                dissGif();
                ToastUtils.showToast("网络请求失败");
                iTeacher.getTeacherDataFailure();
            }
        });
    }






    public void showGif(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_gif, null);
        // Each call replaces the stored dialog, so dissGif closes only the most recent one.
        dialog = new MyDialog(context, view, R.style.dialog);
        dialog.show();
    }

    public void dissGif()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }


}
