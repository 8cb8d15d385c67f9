/*
 * Turns millisecond timestamps, given as decimal strings, into chat-style labels, and formats
 * durations. getTime02 and getTime03 compare the timestamp with the current clock: the same
 * calendar day gives the time, the previous day gives a yesterday label, and anything since the
 * cutoff in isLastWeek gives a weekday name. They differ in whether the time is appended and in
 * what older dates show. getWeek turns today's weekday name into the offset that isLastWeek uses.
 */
package com.oblania.igewenmini.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */

public class TimeUtils {

    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, small enough for int arithmetic before
     * widening to long.
     */
    private static long dayTime = 24 * 60 * 60 * 1000;
    /**
     * 将时间戳转成显示时间：今天显示HH:mm，昨天和近两周内带星期和时间，更早的只显示星期
     */
    public static String getTime02(String time) {
        // The substring offsets below depend on this pattern: characters 0 to 10 are the
        // yyyy年MM月dd日 date (4+1+2+1+2+1 = 11), character 11 is the space, and 12 to 16 are HH:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sdf02 = new SimpleDateFormat("EEEE");

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Throws NumberFormatException if time is null or not a decimal long.
        long toDayTime = new Long(time).longValue();
        Date date = new Date(toDayTime);

        String res = sdf.format(date);
        String cuRes = sdf.format(curDate);
        String weekRes = sdf02.format(date);
        String curWeekRes = sdf02.format(curDate);
        // Today's weekday as 0 (Sunday) to 6, which sets how far back this week's start lies.
        int zhouji02 = getWeek(curWeekRes);



        // Same-day test compares only the date prefix, with both values formatted in the default
        // time zone.
        if (res.substring(0, 11).equals(cuRes.substring(0, 11))){

            weekRes = res.substring(12, 17);
            // 是今天
        } else if (isYesterday(toDayTime, System.currentTimeMillis())) {

            weekRes = "昨天" +" "+ res.substring(12, 17);
            // 是昨天
        } else if (isLastWeek(zhouji02, System.currentTimeMillis(), toDayTime)) {

            // Names such as 星期三 become 周三 only when the default locale yields Chinese weekday
            // names; older timestamps skip every branch and keep the bare weekday name.
            weekRes = weekRes.replace("星期", "周") + " " + res.substring(12,17);
            // 是星期
        }

        return weekRes;
    }

    public static String getTime03(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sdf02 = new SimpleDateFormat("EEEE");

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        long toDayTime = new Long(time).longValue();
        Date date = new Date(toDayTime);

        String res = sdf.format(date);
        String cuRes = sdf.format(curDate);
        String weekRes = sdf02.format(date);
        String curWeekRes = sdf02.format(curDate);
        int zhouji02 = getWeek(curWeekRes);



        if (res.substring(0, 11).equals(cuRes.substring(0, 11))){

            weekRes = res.substring(12, 17);
            // 是今天
        } else if (isYesterday(toDayTime, System.currentTimeMillis())) {

            weekRes = "昨天";
            // 是昨天
        } else if (isLastWeek(zhouji02, System.currentTimeMillis(), toDayTime)) {

            weekRes = weekRes.replace("星期", "周");
            // 本周
        } else {
            // Older than the window: shows the MM月dd日 part, characters 5 to 10 of the pattern.
            weekRes = res.substring(5, 11);
        }

        return weekRes;
    }

    public static String getTime04(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long toDayTime = new Long(time).longValue();
        Date date = new Date(toDayTime);

        String res = sdf.format(date);

        return res;
    }

    //判断是不是昨天
    private static boolean isYesterday(long timeA, long timeB) {
        // Steps back exactly one day from timeB and checks whether timeA falls on that calendar
        // date.
        long nowTime = timeB - dayTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date01 = new Date(timeA);
        Date date02 = new Date(nowTime);
        if (sdf.format(date01).equals(sdf.format(date02))) { // 是昨天
            return true;
        }
        return false;
    }

    /**
     * Splits a millisecond count into days, hours, minutes and seconds and lists only the non-zero
     * units; 90,061,000 ms gives 1天1时1分1秒, and any value under one second gives an empty string.
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Long and Integer operands are unboxed into long arithmetic, so large counts do not
        // overflow; a null ms throws NullPointerException here.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }


    /**
     * Maps a Chinese weekday name to 0 to 6 counting from Sunday; any unmatched name, including
     * names in other locales, returns 0.
     */
    private static int getWeek(String cuRes) {
        int zhouji02;
        switch (cuRes) {
            case "星期天":
                zhouji02 = 0;
                break;
            case "星期一":
                zhouji02 = 1;
                break;
            case "星期二":
                zhouji02 = 2;
                break;
            case "星期三":
                zhouji02 = 3;
                break;
            case "星期四":
                zhouji02 = 4;
                break;
            case "星期五":
                zhouji02 = 5;
                break;
            case "星期六":
                zhouji02 = 6;
                break;
            default:
                zhouji02 = 0;
                break;
        }
        return zhouji02;
    }

    //判断是否在上周开始之后
    private static boolean isLastWeek(int week, long toDayTime, long date) {
        // Goes back week days from now, to the same clock time on this week's Sunday, then 7 more
        // days; on Wednesday (week 3) at 10:00 the cutoff is 10:00 ten days earlier. Any later
        // timestamp passes, future ones included.
        long beforDay = toDayTime - dayTime * week;
        long aferDay = beforDay - dayTime * 7;
        if (aferDay <= date) {
            return true;
        }
        return false;
    }

}
