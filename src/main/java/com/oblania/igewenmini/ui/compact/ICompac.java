/*
 * Views that the contract screen gives CompactPresenter: the card pager, the empty-state tip image
 * and the detail list.
 */
package com.oblania.igewenmini.ui.compact;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

public interface ICompac {
    ViewPager getViewPager();
    ImageView getTipImageView();
    RecyclerView getRecyclerView();
}
