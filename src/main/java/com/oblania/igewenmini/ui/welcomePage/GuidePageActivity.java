/*
 * Shows a four-page image introduction. initView builds one ImageView per page, and the
 * PagerAdapter serves them from the imageViews list. Tapping any of the first three pages moves to
 * the next page. Tapping the last page stores "ok" under the GuidePage key, opens MainActivity and
 * closes this screen. WelcomePageActivity checks that key to decide whether to show the guide
 * again.
 */
package com.oblania.igewenmini.ui.welcomePage;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<ImageView> imageViews;
    ImageView imageViewPageOne, imageViewPageTwo, imageViewPageThree, imageViewPageFour;
    /**
     * getCount reads imageViews, so the list must be filled before setAdapter is called, as
     * initView does.
     */
    PagerAdapter adapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same four views are kept for the activity's life, so a removed page can be added
            // again when the pager rebuilds it.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void initView() {
        imageViewPageOne = new ImageView(this);
        imageViewPageTwo = new ImageView(this);
        imageViewPageThree = new ImageView(this);
        imageViewPageFour = new ImageView(this);
        imageViews = new ArrayList<>();
        // Each picture is set as a background, so it stretches to fill the page.
        imageViewPageOne.setBackgroundResource(R.mipmap.one);
        imageViewPageTwo.setBackgroundResource(R.mipmap.two);
        imageViewPageThree.setBackgroundResource(R.mipmap.three);
        imageViewPageFour.setBackgroundResource(R.mipmap.four);
        imageViews.add(imageViewPageOne);
        imageViews.add(imageViewPageTwo);
        imageViews.add(imageViewPageThree);
        imageViews.add(imageViewPageFour);
        viewpager.setAdapter(adapter);
        imageViewPageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pager indices start at 0, so index 1 is the second page; each tap moves forward
                // one page.
                viewpager.setCurrentItem(1);
            }
        });
        imageViewPageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
            }
        });
        imageViewPageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(3);
            }
        });
        imageViewPageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the flag is saved before leaving, WelcomePageActivity goes straight to
                // MainActivity on later launches.
                SPUtils.saveString(SPUtils.GuidePage,"ok");
                startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                GuidePageActivity.this.finish();
            }
        });


    }

    @Override
    protected void initData() {

    }


}
