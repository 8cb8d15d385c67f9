/*
 * Stores the application Context in a static field and initializes the NIM SDK with this
 * Application when the process starts.
 */
package com.oblania.igewenmini;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;

/**
 * 应用入口: 保存全局 Context, 初始化云信.
 */
public class MyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        NIMClient.init(this);
    }
}
