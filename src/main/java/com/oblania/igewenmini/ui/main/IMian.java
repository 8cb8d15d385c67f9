/*
 * View contract for the main screen: it exposes the drawer, list, content layout and layout
 * manager, and receives course list results, unread counts, header show/hide requests and the exit
 * request.
 */
package com.oblania.igewenmini.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.oblania.igewenmini.bean.MainClassBean;

import java.util.List;

public interface IMian {

    DrawerLayout getDrawerLayout();

    RecyclerView getRecyclerView();

    LinearLayout getContentMain();

    LinearLayoutManager getLinearLayoutManager();

    void goneBagByView();

    void visibleBagByView();

    /**
     * Receives the current unread total; MainActivity hides the badge when it is 0.
     */
    void getUnreadCount(int count);//重新获取未读消息条数

    void goneUnreadCount();

    void getData(List<MainClassBean.DataBean> dataBeen);//我的课程列表

    void getDataFailure();

    /**
     * Delivers a further page to append, unlike getData which replaces the list.
     */
    void getMoreData(List<MainClassBean.DataBean> dataBeen);//课程列表更多数据

    /**
     * Final exit step, reached from the back key by way of the presenter.
     */
    void onBackPressed_m();
}
