/*
 * Checks whether text looks like a mobile number: the whole string must be 1 followed by exactly
 * ten digits, so spaces or a country prefix make it fail.
 */
package com.valnono.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式验证工具
 */
public class MatchUtils {

    private static final String REGEX_MOBILE = "[1]\\d{10}"; // 最简单的正则,只需要判断是不是手机号为准

    private static final Pattern phone = Pattern.compile(REGEX_MOBILE);

    public static boolean isMobilePhone(CharSequence phoneNum) {
        if (android.text.TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        Matcher matcher = phone.matcher(phoneNum);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

}
