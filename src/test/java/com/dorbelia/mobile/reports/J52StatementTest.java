/*
 * Robolectric tests that seed statement records through the stub server's create endpoint, log in,
 * open the customer or supplier statement from the Data tab and check what the list and its detail
 * screens show. statementListsTheServersDays is the shared path: it seeds two client rows for one
 * day, opens the chosen report by its icon and waits until the list has a day group.
 * summaryStatement builds on it by ticking the summary option in the filter drawer and waiting for
 * the contract total. The batch test chains both and then drills into the batch detail screen. The
 * reused-row test seeds nothing and opens the detail screen directly with a hand-made intent.
 */
package com.dorbelia.mobile.reports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;
import com.dorbelia.mobile.activity.data.second.AccountBathDetailActivity;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import static com.dorbelia.mobile.testsupport.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * J52: customer and supplier statements open from the Data tab and list the days /report/account/statement/pageList
 * answers; the summary statement (filter drawer) heads the list with the totals /report/account/statement/sumStatementTotal answers.
 */
@RunWith(RobolectricTestRunner.class)
public class J52StatementTest extends ReportsTestBase {

    /**
     * Generic over the report class so one body serves both the customer (ClientAccountActivity)
     * and the supplier (SupplierAccountActivity) statement; it returns the opened activity so
     * summaryStatement can keep driving it.
     */
    private <T extends Activity> T statementListsTheServersDays(int icon, Class<T> cls) throws Exception {
        // Two client rows for one day: contract amounts 100 and 23.5 add up to 123.50, the
        // contract total summaryStatement later waits for.
        post("/report/account/statement/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[],\"statementSumVOs\":["
                + "{\"clientName\":\"Buyer\",\"contractAmt\":100,\"deldAmt\":60,\"unPaidAmtAdd\":40,\"unPaidAmtSum\":40},"
                + "{\"clientName\":\"Shop\",\"contractAmt\":23.5,\"deldAmt\":0,\"unPaidAmtAdd\":23.5,\"unPaidAmtSum\":23.5}]}");
        MainActivity2 main = loginToMain();
        T report = open(cls, openReport(main, icon, cls));
        // More than zero rows means at least the day group of 2026-12-01 is listed; the list fills
        // only after the answer arrives, so the wait comes before any check.
        waitFor("the statement's day group", () -> rows(report) > 0);
        return report;
    }

    @Test
    public void customerStatementListsTheServersDays() throws Exception {
        statementListsTheServersDays(R.mipmap.clientaccount_pic, ClientAccountActivity.class);
    }

    @Test
    public void supplierStatementListsTheServersDays() throws Exception {
        statementListsTheServersDays(R.mipmap.supplieraccount_pic, SupplierAccountActivity.class);
    }

    @Test
    public void statementRowWithoutUnpaidChangeShows() throws Exception {
        // This row has no unPaidAmtAdd field at all, unlike the rows above; the test passes only
        // if a row labelled Gift appears once its day is expanded.
        post("/report/account/statement/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[],\"statementSumVOs\":["
                + "{\"clientName\":\"Gift\",\"contractAmt\":0,\"deldAmt\":0,\"unPaidAmtSum\":0}]}");
        MainActivity2 main = loginToMain();
        ClientAccountActivity report = open(ClientAccountActivity.class, openReport(main, R.mipmap.clientaccount_pic, ClientAccountActivity.class));
        waitFor("the statement's day group", () -> rows(report) > 0);
        ((ExpandableListView) report.findViewById(R.id.lv_data)).expandGroup(0);
        // Child rows exist only once their group is expanded, so the expandGroup call above has to
        // come first; the search covers the whole window's view tree.
        waitFor("the row of the day", () -> withText(report.getWindow().getDecorView(), "Gift") != null);
    }

    @Test
    public void summaryStatementShowsTheServersTotals() throws Exception {
        summaryStatement();
    }

    @Test
    public void summaryBatchRowOpensItsBatches() throws Exception {
        // One summary row with batch number P1 and one batch entry for order XS-7; the detail
        // screen is expected to join client name and order number as Lot(XS-7).
        post("/report/account/statement/create", "{\"date\":\"2026-12-02\",\"orderVOs\":[],\"statementSumVOs\":[{\"clientName\":\"Lot\",\"contractAmt\":0,\"deldAmt\":0,\"unPaidAmtAdd\":12.5,\"unPaidAmtSum\":12.5,"
                + "\"batchNo\":\"P1\",\"batchs\":[{\"clientName\":\"Lot\",\"orderNumber\":\"XS-7\",\"unPaidAmtAdd\":12.5,\"unPaidAmtSum\":12.5}]}]}");
        ClientAccountActivity report = summaryStatement();
        ExpandableListView list = report.findViewById(R.id.lv_data);
        // The click on flat position 0 hits group 0 and expands it, so its first child gets a flat
        // position; the next click finds that child from its packed position rather than assuming
        // it sits at 1.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // The child click is expected to start AccountBathDetailActivity; the intent it was
        // started with is used to open that screen.
        AccountBathDetailActivity detail = open(AccountBathDetailActivity.class, waitForStart(report, AccountBathDetailActivity.class));
        ListView batches = detail.findViewById(R.id.lv_data);
        View row = batches.getChildAt(0);
        assertEquals("Lot(XS-7)", ((TextView) row.findViewById(R.id.tv_clientName_orderNo)).getText().toString());
    }

    @Test
    public void reusedRowOfAnIncreaseDropsTheReduceDot() {
        loginToMain();
        // The first row has only a reduce amount and the second only an add amount, so binding the
        // second into the first's view has to clear what the first one set.
        ReportOrderVO reduce = new ReportOrderVO(), add = new ReportOrderVO();
        reduce.setUnPaidAmtReduce(new BigDecimal("5"));
        add.setUnPaidAmtAdd(new BigDecimal("12.5"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountBathDetailActivity.class)
                .putExtra("clientName", "Lot").putExtra("statementSumVOs", new ArrayList<>(Arrays.asList(reduce, add)));
        ListView rows = open(AccountBathDetailActivity.class, intent).findViewById(R.id.lv_data);
        // getView with null builds a fresh row for position 0; passing that same row back for
        // position 1 imitates the list reusing a view that scrolled away.
        View row = rows.getAdapter().getView(0, null, rows);
        rows.getAdapter().getView(1, row, rows);
        // A null background means the reduce marker set for row 0 was removed when the view was
        // bound to the increase row.
        assertNull(row.findViewById(R.id.im_flow_dot).getBackground());
    }

    /**
     * Reuses the customer path, then switches to the summary view: the option is found by its
     * display text, and its drawer is found by climbing up from it.
     */
    private ClientAccountActivity summaryStatement() throws Exception {
        ClientAccountActivity report = statementListsTheServersDays(R.mipmap.clientaccount_pic, ClientAccountActivity.class);
        View sum = withText(report.getWindow().getDecorView(), report.getString(R.string.str_report_filter_display_total));
        assertNotNull("summary option in the filter drawer", sum);
        // The climb stops at the first ancestor that contains bt_confirm, so the confirm pressed
        // is the one in the same drawer as the option.
        View drawer = sum;
        while (drawer.findViewById(R.id.bt_confirm) == null) drawer = (View) drawer.getParent();
        sum.performClick();
        drawer.findViewById(R.id.bt_confirm).performClick();
        TextView contract = report.findViewById(R.id.tv_totalAmt);
        // 123.50 is 100 + 23.5 from the seeded rows; endsWith leaves room for a label or currency
        // symbol before the number.
        waitFor("the contract total 123.50", () -> contract.getText().toString().endsWith("123.50"));
        return report;
    }
}
