/*
 * Shows one cash-flow entry in the shared fee form of BaseFeeFragment2. newInstance packs the
 * entry's ids and type into arguments, and onCreate gives each instance its own event tag.
 * onCreateView marks the form as a detail view, and dismissDeleteDialog starts a print PDF
 * download for the entry.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.activity.fee.BaseFeeActivity;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;

/**
 * 支出详情
 */
public class FeeDetailFragment extends BaseFeeFragment2 {

    public FeeDetailFragment() {
    }

    /**
     * putLong unboxes both Long ids, so passing null for either throws a NullPointerException
     * here.
     */
    public static FeeDetailFragment newInstance(Long feeId, Long feeDetailId, String feeType) {
        FeeDetailFragment fragment = new FeeDetailFragment();
        Bundle args = new Bundle();
        args.putLong("cashFlowId", feeId);
        args.putLong("detailId", feeDetailId);
        args.putString("cashFlowType", feeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Appending the current time makes the tag differ for each instance. It is set before
        // super.onCreate so the inherited setup already sees it.
        eventTag = FeeDetailFragment.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentType = "feeDetail";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void dismissDeleteDialog() {
        String PRINTER_PARAM = "%20";
        // Base64.DEFAULT output can contain '/', '+', '=' and line breaks. These are swapped for
        // escape tokens or removed so the text travels as one parameter.
        String encodeToString = Base64.encodeToString(PRINTER_PARAM.getBytes(), Base64.DEFAULT);
        encodeToString = encodeToString.replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        String tenantId = ((BaseFeeActivity) getActivity()).getTenantId();
        PrintPdfHelper.downloadPrintPdf(tenantId, "CostOut", "costOutId", cashFlowId.toString(), generatedOrderNumber, encodeToString, getActivity());

    }
}
