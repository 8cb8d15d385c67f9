/*
 * View contract for delivering parsed consumption records and exposing the refresh spinner.
 */
package com.oblania.igewenmini.ui.consume;

import android.support.v4.widget.SwipeRefreshLayout;

import com.oblania.igewenmini.bean.ConsumeBean;

public interface IConsume {
    void getData(ConsumeBean consumeBean);

    SwipeRefreshLayout getSwipeRefreshLayout();
}
