/*
 * Generates ten-character random codes and strips a leading run of given characters from a string,
 * keeping the last two characters of that run.
 */
package com.dorbelia.mobile.utility;

import android.util.Log;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RandomStringUtil {

    /**
     * 生成 10 位随机字符串：大写字母开头，数字结尾
     */
    public static String generateRandomCode() {
        // The digit set leaves out 0, so the final character is always 1 to 9.
        final String NUMBER_CHAR = "123456789";
        final String UP_CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final String LOWER_CHAR = "abcdefghijklmnopqrstuvwxyz";
        final String OTHER_CHAR = "_";

        final String LETTER_CHAR = UP_CHAR + LOWER_CHAR;
        // The middle eight characters come from 62 symbols: nine digits, 52 letters and the
        // underscore.
        final String ALL_CHAR = NUMBER_CHAR + LETTER_CHAR + OTHER_CHAR;

        final Random random = new Random();
        final StringBuffer buffer = new StringBuffer();

        // 第一个字符为大写字母
        final int index1 = random.nextInt(UP_CHAR.length());
        buffer.append(UP_CHAR.charAt(index1));
        // 中间字符
        for (int i = 0; i < 8; i++) {
            final int index2 = random.nextInt(ALL_CHAR.length());
            final char ch = ALL_CHAR.charAt(index2);
            buffer.append(ch);
        }
        // 最后一个字符为数字
        final int index2 = random.nextInt(NUMBER_CHAR.length());
        buffer.append(NUMBER_CHAR.charAt(index2));
        return buffer.toString();
    }

    /**
     * 去掉 str 开头由 chars 中字符组成的前缀（忽略大小写），保留该前缀的最后两个字符
     */
    public static String trimLeadingChars(String str, String chars) {
        if (str == null || str.length() == 0 || chars == null || chars.length() == 0) {
            return str;
        }

        // chars goes inside a character class as given, so characters with meaning there, such as
        // ], backslash, ^ or -, change the pattern; the possessive star lets the match be empty.
        String regPattern = "[" + chars + "]*+";
        Log.e("ch_print", "--- regPattern == " + regPattern);
        Pattern pattern = Pattern.compile(regPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        // 查找字符串开头是否有与 chars 相匹配的子字符串
        if (matcher.lookingAt()) {
            int endIndex = matcher.end();
            // The pattern can match nothing, so lookingAt succeeds and only a run of two or more
            // is cut; "0001234" with chars "0" ends at 3 and becomes "001234".
            if (endIndex > 1) {
                try {
                    str = str.substring(endIndex - 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

}
