/*
 * Orders NationalCodeVO entries alphabetically by their pinyin string, with "#" entries last.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import com.dorbelia.mobile.bean.local.NationalCodeVO;

import java.util.Comparator;

/**
 * 自定义的一个Comparator比较器*/
public class PinyinComparator implements Comparator {
    /**
     * Both arguments are cast, so any other type throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        return comparePinyin((NationalCodeVO) o1, (NationalCodeVO) o2);
    }

    /**
     * Each entry needs a non-null pinyin, since equals is called on it.
     */
    public int comparePinyin(NationalCodeVO o1, NationalCodeVO o2) {
        // A "#" pinyin always sorts after every other entry; two "#" entries compare equal.
        if (o1.getPinyin().equals("#")) {
            // 这里对#处理后,往下排
            return o2.getPinyin().equals("#") ? 0 : 1;
        } else if (o2.getPinyin().equals("#")) {
            return -1;
        }
        // Other pairs compare ignoring case, so "abc" and "ABC" are equal.
        return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
    }

}
