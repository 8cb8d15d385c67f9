/*
 * Sends messages to the Android log at error level.
 */
package com.oblania.igewenmini.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String lag, String msg) {
        Log.e(lag, msg);
    }
}
