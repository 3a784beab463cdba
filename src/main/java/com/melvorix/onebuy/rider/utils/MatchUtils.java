/*
 * Checks whether text is exactly a 1 followed by ten digits, with null or empty text rejected.
 */
package com.melvorix.onebuy.rider.utils;

import java.util.regex.Pattern;

public class MatchUtils {

    /**
     * matches() needs the whole input to fit, so an 11-digit string starting with 1 passes, while
     * "12345" or a longer string fails.
     */
    private static final String REGEX_MOBILE = "[1]\\d{10}";
    private static final Pattern phone = Pattern.compile(REGEX_MOBILE);

    public static boolean isMobilePhone(CharSequence mobiles) {
        if (android.text.TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return phone.matcher(mobiles).matches();
    }

}
