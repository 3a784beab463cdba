/*
 * Null-tolerant string helpers for comparison, setting TextView text and concatenation. The
 * appendText overloads nest, with each longer overload building on the result of the next shorter
 * one.
 */
package com.valnono.utils;

import android.widget.TextView;

/**
 * 字符串相关
 */
public class TextUtils {
    /**
     * 判断两个相等，null为false
     */
    public static Boolean equals(String str1, String str2) {
        // Returns false when either string is null, even when both are.
        if ((str1 == null) || (str2 == null)) {
            return false;
        }
        if (str1.equals(str2)) {
            return true;
        } else {
            return false;
        }
    }
    

    /**
     * 设置文字，处理空对象
     */
    public static void setText(TextView tv, String str) {
        if (tv == null) {
            return;
        }
        if (str == null) {
            tv.setText("");
        } else {
            tv.setText(str);
        }
    }

    public static String appendText(String str1, String str2) {
        String result;
        // If either argument is null the result is an empty string, not the text "null" that plain
        // concatenation would give.
        if (str1 == null || str2 == null) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder(str1);
            result = sb.append(str2).toString();
        }
        return result;
    }

    public static String appendText(String str1, String str2, String str3) {
        String result;
        // Only the last argument is checked here. A null among the first two empties only that
        // inner part, so appendText(null, "b", "c") gives "c".
        if (str3 == null) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder(appendText(str1, str2));
            result = sb.append(str3).toString();
        }
        return result;
    }

    public static String appendText(String str1, String str2, String str3, String str4) {
        String result;
        // The same rule applies one level deeper: appendText("a", null, "c", "d") gives "" for the
        // first pair, then "c", then "cd".
        if (str4 == null) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder(appendText(str1, str2, str3));
            result = sb.append(str4).toString();
        }
        return result;
    }

    public static String appendText(String str1, String str2, String str3, String str4, String str5) {
        String result;
        if (str5 == null) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder(appendText(str1, str2, str3, str4));
            result = sb.append(str5).toString();
        }
        return result;
    }
}
