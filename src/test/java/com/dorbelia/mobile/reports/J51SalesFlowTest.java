/*
 * Seeds one sales flow day holding one order and opens the sales flow report from the Data tab. It
 * checks that the day group appears and that the header total carries the order's displayQty of 5.
 * It then taps the order's child row and checks that the detail screen starts with the order
 * number as an extra and the client name as its title.
 */
package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J51: the sales flow report lists the day groups the server answers under their summed total; an order row opens its flow detail. */
@RunWith(RobolectricTestRunner.class)
public class J51SalesFlowTest extends ReportsTestBase {

    @Test
    public void salesFlowListsTheServersRowsAndOpensAnOrder() throws Exception {
        post("/report/flow/sales/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[{\"clientName\":\"Acme\","
                + "\"orderNumber\":\"XS00001\",\"bizType\":\"salesOrder\",\"orderId\":1,\"clientId\":1,"
                + "\"sum\":{\"taxAmt\":0,\"cheapAmt\":0,\"rawTotalAmt\":\"100.00\",\"displayQty\":\"5\"}}]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.saleflow, SaleFlowReportActivity.class);
        SaleFlowReportActivity report = open(SaleFlowReportActivity.class, intent);
        waitFor("the day group of the sales flow", () -> rows(report) > 0);
        // the header total is what the server sums from its rows
        waitFor("the header total", () -> textOf(report.findViewById(R.id.cfv_total)).contains(report.getString(R.string.totalSum) + "5"));

        ExpandableListView list = report.findViewById(R.id.lv_data);
        list.expandGroup(0);
        // Group 0 must be expanded first or the child has no flat position. A child's flat
        // position counts the group header above it, so the first child of the expanded first
        // group sits at flat position 1.
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getAdapter().getView(child, null, list), child, 0);
        Intent detail = waitForStart(report, SaleFlowReportDetailActivity2.class);
        assertEquals("XS00001", detail.getStringExtra("orderNumber"));
        assertEquals("Acme", detail.getStringExtra("title"));
    }
}
