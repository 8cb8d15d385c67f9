/*
 * Stand-in for the NIM SDK's login observers: the data sync after a login and the online status
 * (logged in, logged out, kicked by a login elsewhere) reach them on the main thread.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<LoginSyncStatus>> syncObservers = new ArrayList<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        synchronized (syncObservers) {
            syncObservers.remove(observer);
            if (register) syncObservers.add(observer);
        }
    }

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        synchronized (statusObservers) {
            statusObservers.remove(observer);
            if (register) statusObservers.add(observer);
        }
    }

    public void onStatus(final StatusCode status) {
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                NIMClient.dispatch(statusObservers, status);
                if (status != StatusCode.LOGINED) return;
                NIMClient.dispatch(syncObservers, LoginSyncStatus.SYNC_COMPLETED);
            }
        });
    }
}
