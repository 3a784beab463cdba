/*
 * Strips HTML to plain text with three regex passes: whole script blocks, then whole style blocks
 * with their content, then any remaining tag. An optional limit then shortens the text before it
 * is trimmed.
 */
package com.melvorix.onebuy.rider.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    public static String delHTMLTag(String s, Boolean isLimit) {

        // Script and style blocks go before the generic tag pass so their inner code goes too;
        // otherwise "<script>x()</script>" would leave "x()".
        Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(s);
        s = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(s);
        s = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(s);
        s = m_html.replaceAll(""); // 过滤html标签
        if (isLimit) {
            if (s.length() > 100) {
                // For example, a 150-character result keeps its first 99 characters; trimming runs
                // afterwards, so the returned text can be shorter still.
                s = s.substring(0, 99);
            }
        }
        return s.trim(); // 返回文本字符串
    }

}
