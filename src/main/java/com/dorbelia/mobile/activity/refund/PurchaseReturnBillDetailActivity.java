/*
 * Purchase-return bill detail screen. It sets the order type and marks the bill as non-sales
 * before the base onCreate runs. It then titles the header as a new purchase refund order or with
 * the refund detail title.
 */
package com.dorbelia.mobile.activity.refund;

import android.os.Bundle;

import com.dorbelia.mobile.R;

/**
 * @desc 采购退货单
 */
public class PurchaseReturnBillDetailActivity extends BaseReturnBillDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.orderType = "purchaseRefund";
        super.isSales = false;
        super.onCreate(savedInstanceState);
        refundTitle = getString(R.string.str_purchase_refund_detail);
        if(isNewOrder)
            title_txt.setText(getString(R.string.str_new_purchase_refund_order));
        else
            title_txt.setText(refundTitle);
    }
}
