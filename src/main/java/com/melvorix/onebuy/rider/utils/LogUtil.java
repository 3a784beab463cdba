/*
 * Wraps logging behind one static isDebug switch, and every method does nothing unless it is true.
 * Most methods forward to the Logger library, some with a tag. The two-argument i writes straight
 * to Logcat with Log.i and splits long messages into chunks.
 */
package com.melvorix.onebuy.rider.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * Logcat的工具类
 */

public class LogUtil {

    /**
     * A static boolean starts false, so nothing is logged until some code sets this to true.
     */
    public static boolean isDebug;

    /**
     * 输出详细日志
     * @param msg
     */
    public static void v(String msg) {
        if (isDebug) {
            Logger.v(msg);
        }
    }

    /**
     * 输出一般日志
     * @param msg
     */
    public static void i(String msg) {
        if (isDebug) {
            Logger.i(msg);
        }
    }

    /**
     * 为了输出长度大于3072的日志，Android Logcat对log能输出的最大长度做了限制，故进行分段输出
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (isDebug) {
            // Chunk size in characters for each Log.i call.
            int p = 3072;
            long length = msg.length();
            if (length <= p) Log.i(tag, msg);
            else {
                // A 7000-character message is written as 3072, then 3072, and the final call
                // prints the remaining 856.
                while (msg.length() > p) {
                    String logContent = msg.substring(0, p);
                    msg = msg.substring(p);
                    Log.i(tag, logContent);
                }
                Log.i(tag, msg);//输出剩余的日志
            }
        }
    }

    /**
     * 输出错误日志
     * @param msg
     */
    public static void e(String msg) {
        if (isDebug) {
            Logger.e(msg);
        }
    }

    /**
     * 输出错误日志
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (isDebug) {
            Logger.t(tag).e(msg);
        }
    }

    /**
     * 输出错误日志
     * @param tag
     * @param msg
     * @param tr
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Logger.t(tag).e(tr, msg);
        }
    }


    public static void w(String msg) {
        if (isDebug) {
            Logger.w(msg);
        }
    }
}
