/*
 * Shared lifecycle for the app's screens that also keeps each live activity registered with
 * ActivityManager, from onCreate until onDestroy.
 */
package com.oblania.igewenmini.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.oblania.igewenmini.utils.ActivityManager;

import butterknife.ButterKnife;

/**
 * 所有页面的基类: 设置布局, 绑定控件, 依次调用 getIntents, initView, setListener, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind runs, and the subclass hooks run
        // after binding so they can use the bound fields.
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        getIntents();
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the registration in onCreate.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutID();

    protected abstract void getIntents();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();
}
