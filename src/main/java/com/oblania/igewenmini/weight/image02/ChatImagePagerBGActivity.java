package com.oblania.igewenmini.weight.image02;

import android.app.Activity;
import android.os.Bundle;

// TODO(issue 5): the pictures of image_urls, paged, full screen.
public class ChatImagePagerBGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
