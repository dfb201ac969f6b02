package com.dorbelia.mobile.reports;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J54: income, fund flow and annual balance reports open from the Data tab and load. */
@RunWith(RobolectricTestRunner.class)
public class J54IncomeExpenseTest extends ReportsTestBase {

    @Test
    public void incomeReportListsTheServersReceipts() throws Exception {
        post("/report/account/income/create", "{\"clientName\":\"Acme\",\"orderNumber\":\"SK00001\",\"payWay\":\"Cash\","
                + "\"date\":\"2026-12-01\",\"amt\":30}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.amtincomereport, IncomeFundActivity.class);
        IncomeFundActivity report = open(IncomeFundActivity.class, intent);
        waitFor("the receipt row", () -> rows(report) > 0);
    }

    @Test
    public void fundFlowAndAnnualBalanceOpen() {
        MainActivity2 main = loginToMain();
        FundFlowReportActivity_N2 flow = open(FundFlowReportActivity_N2.class,
                openReport(main, R.mipmap.v26_icon_report_income_orders, FundFlowReportActivity_N2.class));
        settle();
        assertFalse(flow.isFinishing());
        InOutYearReportActivity year = open(InOutYearReportActivity.class,
                openReport(main, R.mipmap.inoutyearreport, InOutYearReportActivity.class));
        settle();
        assertFalse(year.isFinishing());
    }
}
