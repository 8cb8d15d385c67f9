package com.oblania.igewenmini.weight.image02;

import com.oblania.igewenmini.weight.photoview.view.ImagePagerActivity;

/**
 * 同 ImagePagerActivity: 全屏翻看图片
 */
public class ChatImagePagerBGActivity extends ImagePagerActivity {
}
