/*
 * Null-tolerant helpers for comparing strings, setting TextView text and joining two to five
 * strings. The join helpers return an empty string when their last argument is null.
 */
package com.melvorix.onebuy.rider.utils;

import android.widget.TextView;

public class TextUtils {

    /**
     * Two nulls also compare as false, because any null argument returns false.
     */
    public static Boolean equals(String text1, String text2) {
        if (text1 == null || text2 == null) {
            return false;
        } else if (text1.equals(text2)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null shows as empty text, so the view's previous text is cleared rather than kept.
        if (text == null) {
            textView.setText("");
            return;
        }
        textView.setText(text);
    }

    public static String appendText(String text1, String text2) {
        // With either part null, the result is an empty string, not a partial join.
        if (text1 == null || text2 == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(text1);
        stringBuilder.append(text2);
        return stringBuilder.toString();
    }

    public static String appendText(String text1, String text2, String text3) {
        // Only text3 is checked here; a null text1 or text2 makes the inner call return "", so for
        // example (null, "b", "c") gives "c".
        if (text3 == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(TextUtils.appendText(text1, text2));
        stringBuilder.append(text3);
        return stringBuilder.toString();
    }

    public static String appendText(String text1, String text2, String text3, String text4) {
        // Each longer form checks only its last argument and builds on the shorter form, so ("a",
        // null, "c", "d") gives "cd".
        if (text4 == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(TextUtils.appendText(text1, text2, text3));
        stringBuilder.append(text4);
        return stringBuilder.toString();
    }

    public static String appendText(String text1, String text2, String text3, String text4, String text5) {
        if (text5 == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(TextUtils.appendText(text1, text2, text3, text4));
        stringBuilder.append(text5);
        return stringBuilder.toString();
    }

}
