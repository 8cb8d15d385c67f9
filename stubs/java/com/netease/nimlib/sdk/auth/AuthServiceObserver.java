/* Stand-in for the NIM SDK's login observers: the data sync after a login is reported to them. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<LoginSyncStatus>> syncObservers = new ArrayList<>();

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        syncObservers.remove(observer);
        if (register) syncObservers.add(observer);
    }

    void syncCompleted() {
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<LoginSyncStatus> observer : new ArrayList<>(syncObservers)) {
                    observer.onEvent(LoginSyncStatus.SYNC_COMPLETED);
                }
            }
        });
    }
}
