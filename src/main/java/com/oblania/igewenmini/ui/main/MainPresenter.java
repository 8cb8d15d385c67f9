package com.oblania.igewenmini.ui.main;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

// TODO(issue 3): course list, unread counts, online status, assistant chat, drawer.
public class MainPresenter {
    private IMian iMian;

    public MainPresenter(Context context, IMian iMian) {
        this.iMian = iMian;
    }

    public void getMyClassList() {
    }

    public void delUnreadCount(Activity activity, TextView textView) {
    }

    public void jiantingUnreadCount() {
    }

    public void setRecyclerViewLisener() {
    }

    public void observeOnlineStatus(Activity activity) {
    }

    public void contactAid(Activity activity) {
    }

    public void onBackPressed_m() {
        iMian.onBackPressed_m();
    }

    public void onDestroy() {
    }
}
