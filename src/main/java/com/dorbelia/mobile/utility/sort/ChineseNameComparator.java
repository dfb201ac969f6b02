/*
 * Compares OrderDetailVO items by the leading bytes of each product name's default-charset
 * encoding. Null items, empty names and identical names are settled first. compareNames then
 * checks byte 0 and, on a tie, byte 1. It ranks differing bytes by charType class before raw
 * value.
 */
package com.dorbelia.mobile.utility.sort;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.util.Comparator;

/**
 * @类描述：按照名称首字母排序
 */
public class ChineseNameComparator implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        } else if (o1 == o2) {
            return 0;
        } else {
            // Each non-null argument must be an OrderDetailVO, or the cast throws
            // ClassCastException.
            String name1 = ((OrderDetailVO) o1).getProduct().getName();
            String name2 = ((OrderDetailVO) o2).getProduct().getName();

            // Empty or null names sort before any non-empty name.
            if (TextUtils.isEmpty(name1)) {
                return TextUtils.isEmpty(name2) ? 0 : -1;
            } else {
                if (TextUtils.isEmpty(name2)) {
                    return 1;
                } else {
                    if (name1.equals(name2)) {
                        return 0;
                    } else {
                        return compareNames(name1, name2, true);
                    }
                }
            }
        }
    }

    private int compareNames(String name1, String name2, boolean isFirstChar) {
        int indexChar1;
        int indexChar2;

        if (isFirstChar) {
            // getBytes returns signed bytes, so a byte of a multi-byte character (0x80 and above
            // in UTF-8) is negative and falls into class 0.
            indexChar1 = name1.getBytes()[0];
            indexChar2 = name2.getBytes()[0];
        } else {
            indexChar1 = name1.getBytes()[1];
            indexChar2 = name2.getBytes()[1];
        }

        Log.e("ch_ttttt", "--- isFirstChar == " + isFirstChar + ", name1 == " + name1 + ", name2 == " + name2 + ","
                + "indexChar1 == " + indexChar1 + ", indexChar2 == " + indexChar2);
        if (indexChar1 == indexChar2) {
            if (isFirstChar) {
                // A one-character name sorts before a longer one with the same first byte. If both
                // names are one character, they compare equal.
                if (name1.length() == 1 && name2.length() == 1) {
                    return 0;
                }
                if (name1.length() == 1) {
                    return -1;
                }
                if (name2.length() == 1) {
                    return 1;
                }
                return compareNames(name1, name2, false);
            } else {
                // A tie on the second byte ends the comparison, so "abc" and "abd" compare as 0.
                return 0;
            }
        } else {
            // Class order is other (0), digit (1), lowercase (2), uppercase (3). For example,
            // "apple" (97, class 2) sorts before "Apple" (65, class 3).
            if (charType(indexChar1) > charType(indexChar2)) {
                return 1;
            } else if (charType(indexChar1) < charType(indexChar2)) {
                return -1;
            } else {
                // Within one class the raw byte value decides, e.g. "b" (98) after "a" (97).
                if (indexChar1 > indexChar2)
                    return 1;
                else if (indexChar1 < indexChar2)
                    return -1;
                else
                    return 0;
            }
        }
    }

    private int charType(int value) {
        // 数字
        if (value >= 48 && value <= 57) {
            return 1;
        }
        // 小写字幕
        if (value >= 97 && value <= 122) {
            return 2;
        }
        // 大写字幕
        if (value >= 65 && value <= 90) {
            return 3;
        }
        return 0;
    }
}
