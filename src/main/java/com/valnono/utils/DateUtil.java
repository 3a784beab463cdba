/*
 * Converts between epoch timestamps, Date objects and formatted date strings, and computes and
 * formats time differences. Each method builds a new SimpleDateFormat on every call, and the
 * results follow the device's default time zone. Helpers such as formatDateYMDHM and
 * formatUpdateApkFileNameDate funnel into formatDate(String, Date). The helpers that parse date
 * strings swallow their exceptions and return a fallback instead: 0, -1 or the input string, as
 * each method states.
 */
package com.valnono.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳和时间转换工具
 */
public class DateUtil {

    public static String timeStamp2Date(String timestampString, String formats) {
        String result = "";
        // A null, empty or literal "null" string gives an empty result and no conversion is
        // attempted.
        if (timestampString != null && !timestampString.isEmpty() && !timestampString.equals("null")) {
            // A null or empty pattern falls back to the full date-and-time pattern.
            String formatter = (formats == null || formats.isEmpty()) ? "yyyy-MM-dd HH:mm:ss":formats;

            SimpleDateFormat sdf = new SimpleDateFormat(formatter);
            // Appending three zeros turns seconds into milliseconds as text, so "1700000000"
            // becomes 1700000000000. A non-numeric string makes Long.valueOf throw, and that
            // exception is not caught here.
            String timestamp = timestampString+"000";
            result = sdf.format(new Date(Long.valueOf(timestamp)));
        }

        return result;
    }

    public static String timeStamp(){
        // Returns seconds, not milliseconds, which matches the input that timeStamp2Date expects.
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000L);

        return timeStamp;
    }

    /**
     * 把时间转化为时间戳
     *
     * @return 毫秒时间戳，解析失败为0
     */
    public static Long dateToStamp(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The value stays 0 when the text does not match yyyy-MM-dd HH:mm:ss, so a result of 0
        // means the parse failed.
        long ts=0;
        try {
            Date d = simpleDateFormat.parse(date);
            ts = d.getTime();
        } catch (ParseException e) {

        }
        return ts;
    }


    /**
     * 把时间戳转化为时间
     *
     * @return String类型
     */
    public static String stampToDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH:mm");
        // Expects milliseconds, unlike timeStamp2Date. A non-numeric string throws
        // NumberFormatException.
        long lt = new Long(time);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     * @param milliseconds
     * @return
     */

    public static String formatDateYMDHM(long milliseconds) {
        return formatDate("yyyy-MM-dd HH:mm",milliseconds);
    }

    /**
     * 使用指定的date格式
     *
     * @param parsePattern
     * @param milliseconds
     * @return
     */
    public static String formatDate(String parsePattern, long milliseconds) {
        return formatDate(parsePattern, new Date(milliseconds));
    }

    /**
     * 使用指定的date格式
     *
     * @param parsePattern
     * @param date
     * @return
     */
    public static String formatDate(String parsePattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(parsePattern, Locale.getDefault());
        return format.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 MM-dd，解析失败返回原字符串
     *
     * @param context
     * @param tempDate
     * @return
     */
    public static String monthAndDay(Context context, String tempDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat("MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(tempDate);
            // tempDate is reassigned only on success, so a string that fails to parse is returned
            // unchanged.
            tempDate = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempDate;
    }


    /**
     * 格式转换
     *
     * @param context
     * @param tempDate
     * @return
     */
    public static String formatParse(Context context, String befofeParseStr, String afterParseStr, String tempDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(befofeParseStr, Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat(afterParseStr, Locale.getDefault());
        String string = null;
        try {
            Date date = sdf.parse(tempDate);
            string = df.format(date);
        } catch (Exception e) {
            // On failure this falls back to the unparsed input, the same way monthAndDay does.
            string = tempDate;
            e.printStackTrace();
        }
        return string;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为指定格式，解析失败返回原字符串
     *
     * @param context
     * @param tempDate
     * @return
     */
    public static String monthAndDay(Context context, String tempDate, String formatParse) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat(formatParse, Locale.getDefault());
        try {
            Date date = sdf.parse(tempDate);
            tempDate = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempDate;
    }


    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @param temp
     * @return
     */
    public static String formatUpdateApkFileNameDate(Long temp) {
        // Takes milliseconds. A null Long throws NullPointerException when it is unboxed.
        return formatDate("yyyy-MM-dd HH:mm:ss", new Date(temp));
    }


    /**
     * 当前时间格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String formatUpdateApkFileNameDate() {
        return formatDate("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
    }

    /**
     * 两个时间的毫秒差，任一为空返回-1
     *
     * @return
     */
    public static long formatMoJinDate(String zhoXiaoDateStr, String curDateStr) {
        // -1 is the result both for empty input and for a parse failure, because the subtraction
        // never completes in either case.
        long timeRemaining = -1;
        if (android.text.TextUtils.isEmpty(zhoXiaoDateStr) || android.text.TextUtils.isEmpty(curDateStr)) {
            return timeRemaining;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Computes the first time minus the second, so the result is negative when the first
            // time is earlier. Two strings 65 seconds apart give 65000.
            timeRemaining = sdf.parse(zhoXiaoDateStr).getTime() - sdf.parse(curDateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeRemaining;
    }


    /**
     * 毫秒格式化为 分:秒
     *
     * @param ms
     * @return
     */
    public static String formatMoJinTime(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        // Days and hours are computed only so they can be subtracted out; the output shows just
        // minutes and seconds. For example, 3725000 ms gives hour 1, minute 2 and second 5, and
        // the text "02:05".
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        return strMinute + ":" + strSecond;
    }

    /**
     * 获取前7天
     * @return
     */
    public static String getBefore7Day(){
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Going back six days rather than seven makes a seven-day span that includes today.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        Date date2 = calendar.getTime();
        return getStringDate(date2);
    }

    /**
     * 获取今天日期
     * @return
     */
    public static String getToday(){
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding zero days leaves the date unchanged, so this returns today's date.
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        Date date2 = calendar.getTime();
        return getStringDate(date2);
    }

    public static String getStringDate(Date currentTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }


}
