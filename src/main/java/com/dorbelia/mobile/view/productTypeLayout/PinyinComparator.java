/*
 * Compares two product types by getNamePinYin, treating "#" as larger than any other value and
 * equal to itself.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import com.dorbelia.mobile.bean.prod.ProdTypeVO;

import java.util.Comparator;

/**
 * Orders product types by the pinyin of their names, ignoring case; names without a letter pinyin
 * ("#") go last, as in utility.pinyinslide.PinyinComparator for the country codes.
 */
public class PinyinComparator implements Comparator<ProdTypeVO> {

    @Override
    public int compare(ProdTypeVO o1, ProdTypeVO o2) {
        // For example, "#" against "abc" gives 1, "abc" against "#" gives -1, and "Abc" against
        // "abd" compares as "abc" against "abd", giving a negative number.
        if (o1.getNamePinYin().equals("#")) {
            return o2.getNamePinYin().equals("#") ? 0 : 1;
        } else if (o2.getNamePinYin().equals("#")) {
            return -1;
        }
        return o1.getNamePinYin().compareToIgnoreCase(o2.getNamePinYin());
    }
}
