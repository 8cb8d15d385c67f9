/*
 * Holds the two actions of the settings page, clearing cached data and signing out to the login
 * page. Each action runs only after the user confirms a dialog.
 */
package com.oblania.igewenmini.ui.set;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.utils.ActivityManager;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.weight.MyDialog;

import java.io.File;

/**
 * 设置页: 清除缓存, 退出登录 (都先确认)
 */
public class SetPresenter {

    public void clearCache(final Context context) {
        MyDialog.confirm(context, "确定清除缓存吗?", new Runnable() {
            @Override
            public void run() {
                // The memory cache is cleared on the calling thread. The disk cache and the cache
                // directory are cleared on a new background thread, since Glide clears its memory
                // cache on the main thread and its disk cache off it.
                Glide.get(context).clearMemory();
                final File cacheDir = context.getCacheDir();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        deleteContents(cacheDir);
                    }
                }).start();
                // The toast appears straight away, before the background deletion has finished.
                ToastUtils.showToast("缓存已清除");
            }
        });
    }

    /**
     * 退出云信, 清除 token 和密码 (手机号和引导页标记保留), 关闭所有页面, 打开登录页
     */
    public void outLogin(final Context context) {
        MyDialog.confirm(context, "确定退出登录吗?", new Runnable() {
            @Override
            public void run() {
                // Signs out of the messaging service first, then blanks the stored token and
                // password.
                NIMClient.getService(AuthService.class).logout();
                SPUtils.saveString(SPUtils.token, "");
                SPUtils.saveString(SPUtils.password, "");
                ActivityManager.getInstance().finshAllActivities();
                // Opened after the finish sweep, so the sweep does not close the login page.
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * Deletes everything under dir depth-first and keeps dir itself. Children go first, so each
     * folder is empty by the time it is deleted. For a plain file, listFiles gives null, so the
     * call returns and the caller deletes the file.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
