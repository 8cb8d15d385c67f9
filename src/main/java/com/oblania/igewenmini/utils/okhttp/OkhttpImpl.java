/*
 * Receives an indexed request's outcome; the caller's index comes back unchanged.
 */
package com.oblania.igewenmini.utils.okhttp;

public interface OkhttpImpl {
    public void onFailure(int index);
    public void onResponse(int index, String desc);
}
