/*
 * Sets up the shared return-bill detail screen for sales returns by setting orderType and isSales
 * before the parent onCreate runs. It then titles the screen as a new sales return or as the
 * detail view, depending on isNewOrder.
 */
package com.dorbelia.mobile.activity.refund;

import android.os.Bundle;

import com.dorbelia.mobile.R;

/**
 * 销售退货单据详情
 */
public class SalesReturnBillDetailActivity extends BaseReturnBillDetailActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        orderType = "salesRefund";
        isSales = true;
        super.onCreate(savedInstanceState);
        refundTitle = getString(R.string.str_sale_refund_detail);

        // isNewOrder is read only after super.onCreate has run.
        if (isNewOrder) {
            title_txt.setText(getString(R.string.str_create_sale_refund));
        } else {
            title_txt.setText(refundTitle);
        }
    }


}
