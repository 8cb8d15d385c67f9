package com.oblania.igewenmini.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以传入的 View 为内容的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);
    }
}
