/*
 * Static regex and string helpers for spotting emoji, non-alphanumeric and Chinese characters and
 * for joining or stripping text; each check compiles its Pattern on every call.
 */
package com.zalvania.base.util.data;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * java 判断是否包含emoji字符
     */
    public static boolean containsEmoji(String source) {
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // Leading and trailing whitespace is trimmed first, and find succeeds on the first match
        // anywhere in what remains.
        return emoji.matcher(source.trim()).find();
    }

    /**
     * 连接字符串，和 TextUtils.join 类似
     */
    public static String joinList(List<String> list) {
        if (list != null && list.size() > 0) {
            // List.toString gives "[a, b]"; the regex drops the opening bracket, every space and
            // the closing bracket, giving "a,b". Spaces inside elements go too, so ["a b", "c"]
            // yields "ab,c".
            return list.toString().replaceAll("^\\[| |\\]$", "");
        }
        return null;
    }
    
    /**
     * 检查是否包含特殊符号  
     */
    public static boolean containsSpecialChar(String str) {
        // 字母、数字和中文以外的字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Spaces and punctuation count as special: "ab 12" returns true, "ab12" false.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
    /**
     * 检查是否包含中文
     */
    public static boolean containsChinese(String str) {
        String regEx = "[\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
    /**
     * 去除<br>和换行
     */
    public static String removeLineBreaks(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("<br>")) {
                str = str.replaceAll("<br>", "");
            }
            // Only "\n" is removed, so a "\r" left from Windows line ends stays in the result.
            if (str.contains("\n")) {
                str = str.replaceAll("\n", "");
            }
        }
        return str;
    }

}
