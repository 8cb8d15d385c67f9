/*
 * Shows a short toast using the application context held by MyApplication.
 */
package com.oblania.igewenmini.utils;

import android.widget.Toast;

import com.oblania.igewenmini.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
