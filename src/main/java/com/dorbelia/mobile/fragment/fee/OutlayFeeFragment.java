/*
 * Shows the shared fee form of BaseFeeFragment2 in outlay mode. A fixed class-name event tag is
 * set before super.onCreate, and fragmentType is set to outlay before the inherited view is built.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OutlayFeeFragment extends BaseFeeFragment2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置fragment 对应的eventTag
        eventTag = OutlayFeeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentType = "outlay";
        return super.onCreateView(inflater, container, savedInstanceState);

    }
}
