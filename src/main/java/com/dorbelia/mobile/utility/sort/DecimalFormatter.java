/*
 * Orders OrderDetailVO items by the pinyin of the first character of each product name, using
 * pinyin4j. Null items sort last, empty names sort first, and identical names compare as 0.
 * Otherwise the joined pinyin strings are compared lexicographically.
 */
package com.dorbelia.mobile.utility.sort;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * @类描述：按照名称首字母排序
 */
public class DecimalFormatter implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        } else if (o1 == o2) {
            return 0;
        } else {
            // Non-null arguments must be OrderDetailVO, or the cast throws ClassCastException.
            String name1 = ((OrderDetailVO) o1).getProduct().getName();
            String name2 = ((OrderDetailVO) o2).getProduct().getName();

            if (TextUtils.isEmpty(name1)) {
                return TextUtils.isEmpty(name2) ? 0 : -1;
            } else {
                if (TextUtils.isEmpty(name2)) {
                    return 1;
                } else {
                    if (name1.equals(name2)) {
                        return 0;
                    } else {
                        // Only the first character counts, so two names sharing a first character
                        // compare as 0.
                        char ch1 = name1.charAt(0);
                        char ch2 = name2.charAt(0);
                        // Characters with no pinyin (letters, digits) give null, which joins to
                        // "". Such names are compared by the character itself.
                        String pinYin1 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(ch1));
                        String pinYin2 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(ch2));
                        if (TextUtils.isEmpty(pinYin1)) {
                            pinYin1 = String.valueOf(ch1);
                        }
                        if (TextUtils.isEmpty(pinYin2)) {
                            pinYin2 = String.valueOf(ch2);
                        }
                        // Comparison is by char code. For example, a fallback "Z" sorts before
                        // pinyin such as "zhong1", and uppercase fallbacks sort before all
                        // lowercase pinyin.
                        return pinYin1.compareTo(pinYin2);
                    }
                }
            }
        }
    }

    /**
     * Concatenates every reading in array order, so a character with several readings is compared
     * by all of them joined. A null or empty array gives "".
     */
    private String joinPinyin(String[] pinyin) {
        StringBuffer joinedPinyin = new StringBuffer();
        if (pinyin != null && pinyin.length > 0) {
            for (int i = 0; i < pinyin.length; i++) {
                joinedPinyin.append(pinyin[i]);
            }
        }
        return joinedPinyin.toString();
    }

}
