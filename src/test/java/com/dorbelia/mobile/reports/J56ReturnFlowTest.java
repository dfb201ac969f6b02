package com.dorbelia.mobile.reports;

import com.dorbelia.mobile.activity.data.PurchaseRefundActivity;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/**
 * J56: the sales and purchase return flow reports load /report/flow/refund/pageList. Their Data-tab cells
 * appear only with the owner's order-cancel flag, so the screens are started directly after log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class J56ReturnFlowTest extends ReportsTestBase {

    @Test
    public void returnFlowReportsLoad() {
        loginToMain();
        SaleRefundActivity sales = open(SaleRefundActivity.class, null);
        settle();
        assertFalse(sales.isFinishing());
        PurchaseRefundActivity purchase = open(PurchaseRefundActivity.class, null);
        settle();
        assertFalse(purchase.isFinishing());
    }
}
