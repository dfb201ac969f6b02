package com.dorbelia.mobile.utility.pinyinslide;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.local.NationalCodeVO;

import java.util.Comparator;

/**
 * 自定义的一个Comparator比较器*/
public class SequenceComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        //按序号排序
        return compareSequence((NationalCodeVO) o1, (NationalCodeVO) o2);
    }

    public int compareSequence(NationalCodeVO o1, NationalCodeVO o2) {
        String seq1 = o1.getSquence();
        String seq2 = o2.getSquence();
        // Entries with an empty sequence sort after all numbered entries and are equal to each
        // other.
        if (TextUtils.isEmpty(seq1) || TextUtils.isEmpty(seq2)) return (TextUtils.isEmpty(seq1) ? 1 : 0) - (TextUtils.isEmpty(seq2) ? 1 : 0);
        // A sequence that is not a number throws NumberFormatException.
        int int_seq1 = Integer.parseInt(seq1);
        int int_seq2 = Integer.parseInt(seq2);
        // Sequences are compared as integers, so "10" sorts after "9".
        return int_seq1-int_seq2;
    }

}
