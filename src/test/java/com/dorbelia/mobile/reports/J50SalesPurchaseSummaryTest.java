package com.dorbelia.mobile.reports;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J50: the Data tab opens the sales and purchase summary (debt chart) reports, which load from the server. */
@RunWith(RobolectricTestRunner.class)
public class J50SalesPurchaseSummaryTest extends ReportsTestBase {

    @Test
    public void salesSummaryOpensFromTheDataTabAndLoads() {
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.salereport, SaleReportActivity_N.class);
        SaleReportActivity_N report = open(SaleReportActivity_N.class, intent);
        settle();
        assertFalse(report.isFinishing());
    }

    @Test
    public void purchaseSummaryOpensFromTheDataTab() {
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.purchasereport, PurchaseReportActivity_N.class);
        PurchaseReportActivity_N report = open(PurchaseReportActivity_N.class, intent);
        settle();
        assertFalse(report.isFinishing());
    }
}
