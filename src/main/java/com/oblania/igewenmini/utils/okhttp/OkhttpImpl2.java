/*
 * Receives one request's outcome: the raw response text, or a failure.
 */
package com.oblania.igewenmini.utils.okhttp;

public interface OkhttpImpl2 {
    public void onFailure();
    public void onResponse(String desc);
}
