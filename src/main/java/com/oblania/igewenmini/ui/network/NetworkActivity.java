/*
 * Error page for a failed network request: it sets its title, reads no extras, loads no data and
 * closes when the back arrow is tapped.
 */
package com.oblania.igewenmini.ui.network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;

/**
 * 网络请求失败提示页, 返回即关闭.
 */
public class NetworkActivity extends BaseActivity {
    ImageView imageBack;
    TextView textTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_network;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void initView() {
        imageBack = (ImageView) findViewById(R.id.imageBack);
        textTitle = (TextView) findViewById(R.id.textTitle);
        textTitle.setText("网络异常");
    }

    @Override
    protected void setListener() {
        // Finishing returns to whichever page opened this one.
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
