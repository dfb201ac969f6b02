/*
 * Lists income cash flows by setting the type and event tag that FeeListFragment reads, before its
 * onCreate runs.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;

/**
 * 收入列表
*/
public class FeeIncomeListFragment extends FeeListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        cashFlowType = "feeIncome";

        //设置fragment 对应的eventTag
        eventTag = FeeIncomeListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }
}
