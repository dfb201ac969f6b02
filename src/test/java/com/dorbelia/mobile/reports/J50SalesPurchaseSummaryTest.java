package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J50: the Data tab opens the sales summary, whose debt chart lists the customers the server answers as owing. */
@RunWith(RobolectricTestRunner.class)
public class J50SalesPurchaseSummaryTest extends ReportsTestBase {

    /** Debt rows the chart page's list shows (its header row left out). */
    private static int debtRows(SaleReportActivity_N report) {
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (f instanceof SalePurchaseDebtChartFragment && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_data);
                if (list != null && list.getAdapter() != null) return list.getAdapter().getCount() - list.getHeaderViewsCount();
            }
        }
        return 0;
    }

    @Test
    public void salesSummaryListsTheCustomersOwing() throws Exception {
        post("/report/account/salesArrears/create", "{\"clientName\":\"Acme\",\"clientId\":1,\"unPaidAmt\":25.5,\"ratio\":1}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.salereport, SaleReportActivity_N.class);
        SaleReportActivity_N report = open(SaleReportActivity_N.class, intent);
        waitFor("the customer owing in the debt chart", () -> debtRows(report) == 1);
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
