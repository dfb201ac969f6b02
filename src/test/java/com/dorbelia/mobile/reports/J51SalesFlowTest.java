package com.dorbelia.mobile.reports;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J51: the sales flow report lists the day groups the server answers for /report/flow/sales/pageList. */
@RunWith(RobolectricTestRunner.class)
public class J51SalesFlowTest extends ReportsTestBase {

    @Test
    public void salesFlowListsTheServersRows() throws Exception {
        post("/report/flow/sales/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[{\"clientName\":\"Acme\","
                + "\"orderNumber\":\"XS00001\",\"bizType\":\"salesOrder\",\"orderId\":1,\"clientId\":1,"
                + "\"sum\":{\"taxAmt\":0,\"cheapAmt\":0,\"rawTotalAmt\":\"100.00\",\"displayQty\":\"5\"}}]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.saleflow, SaleFlowReportActivity.class);
        SaleFlowReportActivity report = open(SaleFlowReportActivity.class, intent);
        waitFor("the day group of the sales flow", () -> rows(report) > 0);
    }
}
