/*
 * Lists expense payments by setting the cash-flow type and event tag that FeeListFragment reads,
 * before its onCreate runs.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;

/**
 * 支出列表
 */
public class FeeOutlayListFragment extends FeeListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        cashFlowType = "expensePayment";

        //设置fragment 对应的eventTag
        eventTag = FeeOutlayListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }
}
