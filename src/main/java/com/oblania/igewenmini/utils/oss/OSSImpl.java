/*
 * Generic listener for a typed result, a failure, or progress as current and total sizes.
 */
package com.oblania.igewenmini.utils.oss;

public interface OSSImpl<T> {
    public void onSuccess(T desc);
    public void onFailure();
    public void onProgress(long currentSize, long totalSize);
}
