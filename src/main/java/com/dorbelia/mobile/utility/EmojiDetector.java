/*
 * Reports whether a string holds any code point above U+FFFF or any UTF-16 surrogate character,
 * using a regex compiled on each call.
 */
package com.dorbelia.mobile.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDetector {
    public EmojiDetector() {
    }

    public static boolean containsEmoji(String content) {
        String regex = "([\\x{10000}-\\x{10ffff}\ud800-\udfff])";
        Pattern emoji = Pattern.compile(regex);
        Matcher emojiMatcher = emoji.matcher(content);
        return emojiMatcher.find();
    }
}
