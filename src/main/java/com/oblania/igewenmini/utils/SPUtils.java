/*
 * Stores and reads booleans, strings, ints and longs in one private SharedPreferences file, using
 * the public string constants as key names. Every method opens the file from the application
 * context on first use and caches the handle in a static field, so MyApplication.mContext must be
 * set before any call. Writes use commit, which blocks the calling thread until the value is on
 * disk.
 */
package com.oblania.igewenmini.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblania.igewenmini.MyApplication;

public class SPUtils {
    /**
     * Cached preferences handle; null until the first read or write opens it.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * These are key names, not stored values: callers pass them as the key argument, for example
     * saveString(SPUtils.token, value).
     */
    public static String phone = "phone";//登录手机号
    public static String courseware = "courseware";//课件
    public static String password = "password";//密码
    public static String yunToken = "yunToken";//网易token
    public static String token = "token";//服务端token
    public static String userPic = "userPic";//用户头像
    public static String teachPhone = "teachPhone";//老师电话
    public static String stuName = "stuName";//学生姓名
    public static String accid = "accid";//网易云通信Id
    public static String sheadimg = "sheadimg";//老师头像
    public static String GuidePage = "GuidePage";//引导页
    /**
     * File name given to getSharedPreferences; changing it leaves values saved under the old name
     * unreachable.
     */
    private static String SHARED_NAME = "oblaNia";

    public static void saveBoolean(String key, boolean values) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        // commit writes synchronously; its success flag is not passed back to the caller.
        sharedPreferences.edit().putBoolean(key, values).commit();
    }

    /**
     * Auto-boxed from the primitive lookup, so the returned Boolean is never null.
     */
    public static Boolean getBoolean(String key, boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void saveString(String key, String values) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(key, values).commit();
    }

    public static String getString(String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Same lookup as the two-argument getString, with an empty string as the default.
     */
    public static String getString(String key) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, "");
    }

    public static void saveInt(String key, int values) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, values).commit();

    }

    public static int getInt(String key, int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        // A key saved with a different type makes this lookup throw ClassCastException.
        return sharedPreferences.getInt(key, defValue);

    }

    public static void saveLong(String key, long values) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putLong(key, values).commit();
    }

    public static long getLong(String key, long defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getLong(key, defValue);
    }

}
