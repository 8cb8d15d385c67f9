package com.oblania.igewenmini.ui.chat.tools;

import android.app.Activity;
import android.os.Bundle;

// TODO(issue 5): camera screen with jCameraView.
public class ShortVideoActivity extends Activity {
    com.cjt2325.cameralibrary.JCameraView jCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
