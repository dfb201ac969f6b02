/*
 * Seeds the server, logs in and checks that the sales return report lists the seeded rows. The
 * seed account logs in over HTTP, the company's order cancelling flag is turned on, and one return
 * day group holding a single order is stored. All of this happens before loginToMain, so the
 * log-in already carries the flag and the Data tab offers the return cell. The test then opens
 * that cell and polls the report's list.
 */
package com.dorbelia.mobile.reports;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J56: with order cancelling on for the company, the Data tab offers the sales return flow, which lists the day
 * groups the server answers for /report/flow/refund/pageList.
 */
@RunWith(RobolectricTestRunner.class)
public class J56ReturnFlowTest extends ReportsTestBase {

    @Test
    public void salesReturnFlowListsTheServersRows() throws Exception {
        // the company setting the Data tab reads (ownerBizVO.orderCancelFlag), held by the server for the next log-in
        post("/direct/sys/user/token/get", "{\"username\":\"" + StubServer.SEED_LOGIN + "\",\"password\":\"" + StubServer.SEED_PASSWORD + "\"}");
        post("/crm/owner/settings/biz/update", "{\"orderCancelFlag\":true}");
        post("/report/flow/refund/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[{\"clientName\":\"Acme\","
                + "\"orderNumber\":\"XT00001\",\"orderId\":1,\"sum\":{\"rawTotalAmt\":\"40.00\",\"displayQty\":\"2\",\"refundAmt\":40}}]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.sale_refund_pic, SaleRefundActivity.class);
        SaleRefundActivity report = open(SaleRefundActivity.class, intent);
        // rows counts every adapter item, so any day group the server returns ends the wait. A
        // list that stays empty fails once waitFor runs out of rounds.
        waitFor("the day group of the return flow", () -> rows(report) > 0);
    }
}
