/*
 * Checks the sales and purchase summary reports against one seeded debt row. Each test seeds a
 * party owing 25.50 under a report-specific resource, logs in, opens the report from its Data tab
 * icon and waits until the debt chart's list holds that one row. The two helpers search the
 * activity's fragment manager again on every poll, because the fragments and their views appear
 * only after the report loads. debtChartShows then checks the party name, both header totals, and
 * which row taps start the flow report.
 */
package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.fragment.data.PaymentDelinquentBaseFragment;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50: the Data tab opens the sales / purchase summary, whose debt list totals and debt chart lists and charts who owes or is owed. */
@RunWith(RobolectricTestRunner.class)
public class J50SalesPurchaseSummaryTest extends ReportsTestBase {

    /** The debt chart page's list (its first row is the chart header). */
    private static ListView debtList(AppCompatActivity report) {
        // Fragments with no view yet, and lists with no adapter yet, are skipped, so a poll made
        // before the data arrives returns null instead of failing.
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (f instanceof SalePurchaseDebtChartFragment && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_data);
                if (list != null && list.getAdapter() != null) return list;
            }
        }
        return null;
    }

    /** The debt list page's header total ("" while it is not shown). */
    private static String debtTotal(AppCompatActivity report) {
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentDelinquentBaseFragment && f.getView() != null) {
                // The first delinquent fragment that has a view supplies the text; returning the
                // empty string otherwise lets the wait below keep polling until the page is shown.
                return ((TextView) f.getView().findViewById(R.id.tv_totalAmt)).getText().toString();
            }
        }
        return "";
    }

    private <T extends AppCompatActivity> void debtChartShows(String resource, int icon, Class<T> cls, Class<?> flowReport) throws Exception {
        // The seeded row is fully unpaid: unPaidAmt equals contractAmt and ratio is 100. So both
        // headers are expected to end in 25.50, and clientId 1 is what the flow report must
        // receive.
        post("/report/account/" + resource + "/create", "{\"clientName\":\"Acme\",\"clientId\":1,\"unPaidAmt\":25.5,\"contractAmt\":25.5,\"paidAmt\":0,\"ratio\":100}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, icon, cls);
        T report = open(cls, intent);
        waitFor("the party owing in the debt chart", () -> {
            ListView list = debtList(report);
            // Header views are subtracted from the adapter count, so the poll succeeds only when
            // exactly the one seeded party is listed beside the chart header.
            return list != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 1;
        });
        ListView list = debtList(report);
        TextView slice = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_client_name);
        assertEquals("Acme", slice.getText().toString());
        // the chart's header sums what the rows leave unpaid
        assertTrue(((TextView) list.findViewById(R.id.tv_total_amt)).getText().toString().endsWith("25.50"));
        // the debt list's header sums what the rows leave unpaid
        waitFor("the debt total", () -> debtTotal(report).endsWith("25.50"));

        // the chart header (row 0) names no party: tapping it opens nothing; the party's row opens its flow report
        while (shadowOf(report).getNextStartedActivity() != null) {
            // screens asked for before the tap (the permission prompt)
        }
        // Pending start requests are drained just above, so the null check after this header tap
        // sees only what the tap itself started.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Idling the main looper runs anything the tap posted, so a start scheduled asynchronously
        // would surface before the null assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(report).getNextStartedActivity());
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The clientId extra is read as a string, so the seeded numeric clientId 1 must arrive as
        // "1".
        assertEquals("1", waitForStart(report, flowReport).getStringExtra("clientId"));
    }

    @Test
    public void salesSummaryChartsTheCustomersOwing() throws Exception {
        // salesArrears pairs with the sales icon and the sale flow report; the purchase test below
        // runs the same helper with purchasePay and the purchase classes.
        debtChartShows("salesArrears", R.mipmap.salereport, SaleReportActivity_N.class, SaleFlowReportActivity.class);
    }

    @Test
    public void purchaseSummaryChartsTheSuppliersUnpaid() throws Exception {
        debtChartShows("purchasePay", R.mipmap.purchasereport, PurchaseReportActivity_N.class, PurchaseFlowReportActivity.class);
    }
}
