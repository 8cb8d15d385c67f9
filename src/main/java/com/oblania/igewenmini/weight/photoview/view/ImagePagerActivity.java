/*
 * A full-screen image viewer. It reads the URL list from the "image_urls" extra and shows one
 * ViewPager page per URL, loaded through Glide with placeholder and error drawables. An "n/total"
 * indicator follows the selected page, and tapping any image finishes the activity. imageUrls must
 * be filled by getIntents before the adapter or the indicator read it.
 */
package com.oblania.igewenmini.weight.photoview.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;

import java.util.List;

/**
 * 全屏翻看图片 (image_urls), 点击图片关闭
 */
public class ImagePagerActivity extends BaseActivity {
    ViewPager imagePager;
    TextView imageIndicator;
    List<String> imageUrls;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void getIntents() {
        // This is null when the extra is absent.
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
    }

    @Override
    protected void initView() {
        imagePager = (ViewPager) findViewById(R.id.imagePager);
        imageIndicator = (TextView) findViewById(R.id.imageIndicator);
        imagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                // Sets the placeholder and error drawables as defaults on this activity's Glide
                // manager, then loads this page's URL.
                Glide.with(ImagePagerActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.yujiazai).error(R.mipmap.pic_jiazaishibai_icon))
                        .load(imageUrls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page adds itself to the container here, and destroyItem removes the same
                // view when the pager discards it.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void setListener() {
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    @Override
    protected void initData() {
        // Selecting the first page fires no page-change event, so the indicator is set by hand,
        // for example "1/5" for five URLs.
        showIndicator(0);
    }

    private void showIndicator(int position) {
        // position counts from zero, so the third of five pages shows "3/5".
        imageIndicator.setText((position + 1) + "/" + imageUrls.size());
    }
}
