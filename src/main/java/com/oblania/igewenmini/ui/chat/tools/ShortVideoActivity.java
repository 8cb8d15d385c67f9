/*
 * Camera screen that returns a captured photo or a recorded video to its caller. JCameraView saves
 * videos under the cache dir's "video" folder, and captureSuccess writes the bitmap to a file
 * through BitmapUtil. Both paths end in back, which sets RESULT_OK with the type and File extras
 * and then finishes. The left button finishes without setting a result, so the caller receives the
 * default canceled result.
 */
package com.oblania.igewenmini.ui.chat.tools;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.utils.BitmapUtil;

import java.io.File;

/**
 * 拍照或录像: 照片以 type "0" 返回, 视频以 type "1" 返回, data 为文件
 */
public class ShortVideoActivity extends BaseActivity {
    JCameraView jCameraView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_short_video;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void initView() {
        jCameraView.setSaveVideoPath(new File(getCacheDir(), "video").getAbsolutePath());
    }

    @Override
    protected void setListener() {
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                back("0", BitmapUtil.saveBitmapFile(bitmap));
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                back("1", new File(url));
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void back(String type, File file) {
        // File is Serializable, so it travels as a serializable extra that the caller reads back
        // under "data".
        setResult(RESULT_OK, new Intent().putExtra("type", type).putExtra("data", file));
        finish();
    }
}
