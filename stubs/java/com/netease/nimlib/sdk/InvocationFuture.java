/*
 * Stand-in for the NIM SDK's future: the call runs on a background thread and its result
 * reaches the callback on the main thread. The call answers a result, or throws
 * Failed(code) for a refusal.
 */
package com.netease.nimlib.sdk;

import java.util.concurrent.Callable;

public class InvocationFuture<T> {
    private final Callable<T> call;

    public InvocationFuture(Callable<T> call) {
        this.call = call;
    }

    public void setCallback(final RequestCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = call.call();
                    NIMClient.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess(result);
                        }
                    });
                } catch (final Failed failed) {
                    NIMClient.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFailed(failed.code);
                        }
                    });
                } catch (final Exception e) {
                    NIMClient.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onException(e);
                        }
                    });
                }
            }
        }).start();
    }

    public static class Failed extends Exception {
        public final int code;

        public Failed(int code) {
            super("code " + code);
            this.code = code;
        }
    }
}
