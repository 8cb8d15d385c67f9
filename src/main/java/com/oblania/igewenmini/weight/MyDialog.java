/*
 * A Dialog whose content is the view passed in. Its static confirm helper fills the
 * dialog_clear_cache layout with a question and runs a callback only when the ok button is
 * clicked.
 */
package com.oblania.igewenmini.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblania.igewenmini.R;

/**
 * 以传入的 View 为内容的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);
    }

    /**
     * 用 dialog_clear_cache 询问, 点确定后执行 onOk
     */
    public static void confirm(Context context, String question, final Runnable onOk) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clear_cache, null);
        ((TextView) view.findViewById(R.id.content)).setText(question);
        final MyDialog dialog = new MyDialog(context, view, R.style.dialog);
        // show() returns at once, so the listeners attached afterwards are in place before any
        // click.
        dialog.show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onOk runs. The cancel button only dismisses and
                // runs nothing.
                dialog.dismiss();
                onOk.run();
            }
        });
    }
}
