package com.oblania.igewenmini.ui.chat.tools;

import android.app.Activity;
import android.os.Bundle;

// TODO(issue 5): plays videoPath with the framework's VideoView.
public class PlayVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
