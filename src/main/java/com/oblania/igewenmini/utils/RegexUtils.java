/*
 * Checks passwords: any non-null string of six or more characters passes.
 */
package com.oblania.igewenmini.utils;

public class RegexUtils {

    /**
     * 密码不少于 6 位
     */
    public static boolean isPassword(String password) {
        return password != null && password.length() >= 6;
    }
}
