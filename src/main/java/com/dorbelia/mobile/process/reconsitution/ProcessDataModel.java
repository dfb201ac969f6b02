/*
 * Keeps one shared process model on top of BillDataModel state; getInstance creates it lazily
 * under a class lock, and restoreModel can replace it.
 */
package com.dorbelia.mobile.process.reconsitution;

import android.util.Log;

import com.dorbelia.mobile.process.reconsitution.moel.BillDataModel;

public class ProcessDataModel extends BillDataModel {

    private static ProcessDataModel mDataCenter;

    public String fromWhere;// 流程详情页面来自哪里
    public int processFlag;// 流程类型

    private ProcessDataModel() {

    }

    public static ProcessDataModel getInstance() {

        synchronized (ProcessDataModel.class) {
            if (mDataCenter == null) {
                mDataCenter = new ProcessDataModel();
            }
        }

        return mDataCenter;
    }

    public static void restoreModel(ProcessDataModel mDataCenter) {
        ProcessDataModel.mDataCenter = mDataCenter;
    }

    @Override
    protected void clear() {
        super.clear();
        // Dropping the reference after super.clear makes the next getInstance build a fresh model,
        // while callers still holding the old instance keep using it.
        mDataCenter = null;
        Log.e("ProcessDataModel", ">>>  ProcessDataModel  clear");
    }
}
