/*
 * Hands out one Gson instance, created on first request and reused afterwards.
 */
package com.oblania.igewenmini.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson gson;

    public static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
