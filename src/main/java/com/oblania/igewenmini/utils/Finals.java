/*
 * Shared static values: a message time of 30000, the API and image base addresses, and a broadcast
 * action name.
 */
package com.oblania.igewenmini.utils;

public class Finals {
    public static long msgTime = 30000;
    public static String httpUrl = "http://api.example:1850/";
    public static String IMAGE_URL = "http://images.example/";
    public static String compact = "sample.compact.Broadcast"; //IntentFilter
}
