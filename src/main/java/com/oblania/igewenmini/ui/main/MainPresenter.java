/*
 * Backs the main screen through the IMian view. It loads the class list over OkHttp, tracks the
 * unread total through NIM recent-contact queries and observers, watches login status, and shows
 * or hides the header while scrolling. jiantingUnreadCount and observeOnlineStatus register the
 * two observers, and onDestroy removes both.
 */
package com.oblania.igewenmini.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.oblania.igewenmini.bean.MainClassBean;
import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.utils.ActivityManager;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;

import java.util.List;

import okhttp3.FormBody;

/**
 * 首页: 课程列表, 未读消息数, 登录状态, 联系助教, 侧滑菜单
 */
public class MainPresenter {
    private Context context;
    private IMian iMian;
    /**
     * True while the header is hidden, so the hide or show call fires only when the state changes,
     * not on every scroll event.
     */
    private boolean bagGone;

    /**
     * 最近会话变化时刷新未读总数
     */
    private Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            iMian.getUnreadCount(unreadTotal(recentContacts));
        }
    };

    /**
     * Created in observeOnlineStatus; onDestroy unregisters whatever is stored here.
     */
    private Observer<StatusCode> onlineStatusObserver;

    public MainPresenter(Context context, IMian iMian) {
        this.context = context;
        this.iMian = iMian;
    }

    /**
     * 我的课程
     */
    public void getMyClassList() {
        // Posts an empty form to sinfor/findMyClass. Code 1 passes data to the view; any other
        // code toasts msg and reports failure, as a network failure also does.
        OkhttpUtil.getInstance().post(new FormBody.Builder().build(), false, "sinfor/findMyClass", new OkhttpImpl2() {
            @Override
            public void onResponse(String response) {
                MainClassBean mainClassBean = GsonUtils.getInstance().fromJson(response, MainClassBean.class);
                if (mainClassBean.code == 1) {
                    iMian.getData(mainClassBean.data);
                } else {
                    ToastUtils.showToast(mainClassBean.msg);
                    iMian.getDataFailure();
                }
            }

            @Override
            public void onFailure() {
                iMian.getDataFailure();
            }
        });
    }

    /**
     * 列表离开顶部时隐藏大标题, 回到顶部时再显示
     */
    public void setRecyclerViewLisener() {
        iMian.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // which means it is at the top.
                boolean atTop = !recyclerView.canScrollVertically(-1);
                // Scrolling down from the top hides the header once and sets bagGone; further
                // scrolling does nothing until the list returns to the top.
                if (atTop && bagGone) {
                    bagGone = false;
                    iMian.visibleBagByView();
                } else if (!atTop && !bagGone) {
                    bagGone = true;
                    iMian.goneBagByView();
                }
            }
        });
    }

    public void jiantingUnreadCount() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

    /**
     * 进入首页时显示当前未读总数
     */
    public void delUnreadCount(Activity activity, final TextView textView) {
        // Queries the stored recent contacts once. A non-200 result counts as zero, and zero hides
        // the badge; unread counts of 2 and 3 show "5".
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                int total = code == 200 ? unreadTotal(result) : 0;
                textView.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                textView.setText("" + total);
            }
        });
    }

    /**
     * 被踢下线或登录失效时回到登录页
     */
    public void observeOnlineStatus(final Activity activity) {
        onlineStatusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                // Only statuses whose wontAutoLogin is true react; the login screen is started
                // before all tracked activities are finished.
                if (statusCode.wontAutoLogin()) {
                    ToastUtils.showToast("账号已在其他设备登录,请重新登录");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    ActivityManager.getInstance().finshAllActivities();
                }
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }

    /**
     * 联系助教: 助教的云信账号由手机号组成, 同系统账号 t13800000000t
     */
    public void contactAid(Activity activity) {
        // The chat target is the teachPhone value from SPUtils with "t" added on both sides,
        // opened as a P2P session.
        activity.startActivity(new Intent(activity, ChatActivity.class)
                .putExtra("accid", "t" + SPUtils.getString(SPUtils.teachPhone) + "t")
                .putExtra("sessionTypeEnum", SessionTypeEnum.P2P));
    }

    public void onBackPressed_m() {
        // Back first closes an open start drawer; only when the drawer is closed does the view
        // handle back.
        if (iMian.getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            iMian.getDrawerLayout().closeDrawer(GravityCompat.START);
        } else {
            iMian.onBackPressed_m();
        }
    }

    public void onDestroy() {
        // Unregisters both observers by passing false to the same calls that registered them.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
    }

    /**
     * Sums getUnreadCount over the list; an empty list gives 0.
     */
    private static int unreadTotal(List<RecentContact> recentContacts) {
        int total = 0;
        for (RecentContact recentContact : recentContacts) {
            total += recentContact.getUnreadCount();
        }
        return total;
    }
}
