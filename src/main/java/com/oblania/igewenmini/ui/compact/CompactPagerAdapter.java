/*
 * ViewPager adapter over a fixed list of prebuilt views. Each page object is the view itself,
 * added to the container when instantiated and removed when destroyed, which is why
 * isViewFromObject compares by identity.
 */
package com.oblania.igewenmini.ui.compact;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 合同卡片分页
 */
public class CompactPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public CompactPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position instead of using the passed object, which here is the same view.
        container.removeView(viewList.get(position));
    }
}
