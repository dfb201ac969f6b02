/*
 * Robolectric tests for the income, fund flow and annual balance reports. Each test seeds records
 * through the stub server's create endpoints, logs in, opens the report from the Data tab by its
 * icon and checks totals or rows. The helper text reads one TextView by id. panelText joins every
 * text cell of a totals panel with newlines so a whole cell can be matched. The income tests also
 * drive the more-menu search popup and the date range picker, and the annual balance tests follow
 * a month row into its month screen.
 */
package com.dorbelia.mobile.reports;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.activity.data.second.InOutYearMonthActivity;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.view.TitleNormalSelectView;
import com.zalvania.base.util.data.CurrencySymbols;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorbelia.mobile.testsupport.DateRangePicks.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J54: income, fund flow (with its totals) and annual balance reports open from the Data tab and show what the server answers (a search's
 * answer replaces the rows); a month with no balance shows the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
public class J54IncomeExpenseTest extends ReportsTestBase {

    /**
     * Casts without a check, so the id has to name a TextView in the activity's current layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of a totals panel (rows of text cells), one a line. */
    private static String panelText(ViewGroup panel) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Each direct child is cast to ViewGroup, so the panel has to hold only row
            // containers; cells inside a row that are not TextViews are skipped.
            ViewGroup row = (ViewGroup) panel.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                // Each cell's text ends with a newline, so a caller matching a value followed by a
                // newline pins where the cell ends: "20.00\n" does not match a cell reading
                // 20.005.
                if (row.getChildAt(j) instanceof TextView) text.append(((TextView) row.getChildAt(j)).getText()).append('\n');
            }
        }
        return text.toString();
    }

    @Test
    public void incomeReportListsTheServersReceipts() throws Exception {
        // dated today: the report first asks for this month up to today
        String today = java.time.LocalDate.now().toString();
        // Two receipts dated today, 100 and 55.50, so the header total expected below is 155.50.
        post("/report/account/income/create", "{\"clientName\":\"Acme\",\"orderNumber\":\"SK00001\",\"payWay\":\"Cash\","
                + "\"date\":\"" + today + "\",\"amt\":100}");
        post("/report/account/income/create", "{\"clientName\":\"Bolt\",\"orderNumber\":\"SK00002\",\"payWay\":\"Cash\","
                + "\"date\":\"" + today + "\",\"amt\":55.50}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.amtincomereport, IncomeFundActivity.class);
        IncomeFundActivity report = open(IncomeFundActivity.class, intent);
        // More than one row means both receipts are listed, not only the first.
        waitFor("the receipt rows", () -> rows(report) > 1);
        // the header holds the sum of the rows
        String contains = report.getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(report);
        // The header is the contains_tip label, the currency symbol and the total with two
        // decimals: 100 + 55.50 gives 155.50.
        assertEquals(contains + "155.50", text(report, R.id.tv_totalAmt));

        // a search from the "more" menu shows the server's answer in place of the rows
        tapMoreMenu(report, R.id.ll_search);
        // The search field is in a popup window, not in the activity's view tree, so it is reached
        // through the latest popup window recorded for the application.
        TitleNormalSelectView search = (TitleNormalSelectView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        search.searchEdit.setText("Bolt");
        search.findViewById(R.id.tv_search).performClick();
        // The wait is on the header, since its change to 55.50 shows the search answer was
        // applied; only Bolt's receipt remains, hence one row.
        waitFor("the search's header", () -> text(report, R.id.tv_totalAmt).equals(contains + "55.50"));
        assertEquals(1, rows(report));
    }

    @Test
    public void incomeReportShowsTheDateRangePicked() throws Exception {
        // Three receipts around June 2025, dated 31 May, 10 June and 1 July, so only the middle
        // one falls within 2025-06-01 to 2025-06-30.
        post("/report/account/income/create", "{\"clientName\":\"Acme\",\"orderNumber\":\"SK00001\",\"date\":\"2025-05-31\",\"amt\":100}");
        post("/report/account/income/create", "{\"clientName\":\"Bolt\",\"orderNumber\":\"SK00002\",\"date\":\"2025-06-10\",\"amt\":55.50}");
        post("/report/account/income/create", "{\"clientName\":\"Cole\",\"orderNumber\":\"SK00003\",\"date\":\"2025-07-01\",\"amt\":20}");
        MainActivity2 main = loginToMain();
        IncomeFundActivity report = open(IncomeFundActivity.class, openReport(main, R.mipmap.amtincomereport, IncomeFundActivity.class));
        settle();
        // the date range in the title opens the picker; its end row set before its start (this month) is refused
        click(report, R.id.tv_content);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is recognised by its start-date column, so a different dialog shown last
        // would fail here.
        assertTrue(picker.isShowing() && picker.findViewById(R.id.tv_startDate) != null);
        // Only the end wheel is moved in this step; the start keeps its initial value.
        pick(picker, R.id.lv_endDate, 2025, 6, 30);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals(report.getString(R.string.date_select_error), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // June 2025 holds one of the three receipts: the next request's answer is only that one
        pick(picker, R.id.lv_startDate, 2025, 6, 1);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertFalse(picker.isShowing());
        assertEquals("2025-06-01~2025-06-30", text(report, R.id.tv_content));
        String contains = report.getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(report);
        // Only Bolt's receipt of 55.50 lies within the picked range.
        waitFor("June's receipt", () -> text(report, R.id.tv_totalAmt).equals(contains + "55.50"));
        assertEquals(1, rows(report));
    }

    @Test
    public void fundFlowListsTheServersDays() throws Exception {
        // One day with a receipt of 30 from Acme and a payment of 10 to Bolt; the rows carry
        // running balances of 30 and 20.
        post("/report/account/capitalFlow/create", "{\"date\":\"2026-12-01\",\"detailVOs\":[{\"date\":\"2026-12-01\","
                + "\"orderNumber\":\"SK00001\",\"payWay\":\"Cash\",\"clientName\":\"Acme\",\"income\":30,\"expense\":0,\"balance\":\"30\"},"
                + "{\"date\":\"2026-12-01\",\"orderNumber\":\"FK00001\",\"payWay\":\"Cash\",\"clientName\":\"Bolt\",\"income\":0,\"expense\":10,\"balance\":\"20\"}]}");
        MainActivity2 main = loginToMain();
        FundFlowReportActivity_N2 flow = open(FundFlowReportActivity_N2.class,
                openReport(main, R.mipmap.v26_icon_report_income_orders, FundFlowReportActivity_N2.class));
        waitFor("the fund flow's day group", () -> rows(flow) > 0);
        // the total balance is what came in less what went out, not the sum of the rows' running balances
        String balance = flow.getString(R.string.str_total_balance_amt) + CurrencySymbols.getCurrencySymbol(flow) + "20.00\n";
        // panelText ends every cell with a newline, so label, symbol and amount have to be in one
        // cell for this to match.
        waitFor("the total balance", () -> panelText(flow.findViewById(R.id.cfv_total)).contains(balance));
    }

    @Test
    public void annualBalanceShowsTheYearAndAMonthsPayWays() throws Exception {
        // Two months: November with a balance of 20 and December with 30, cumulative 20 and then
        // 50, so the year total is 50.00.
        post("/report/account/annualBalance/create", "{\"annualBalanceDetailsVOs\":["
                + "{\"month\":\"11\",\"monthBalance\":20,\"cumulativeBalance\":20},{\"month\":\"12\",\"monthBalance\":30,\"cumulativeBalance\":50}]}");
        // The matrix answer for the month screen: income 40 less expense 10 gives a total of 30.
        post("/report/account/annualBalance/matrix/create", "{\"total\":\"30\",\"incomeTotal\":40,\"expenseTotal\":10,"
                + "\"incomes\":[{\"payWay\":\"Cash\",\"income\":40}],\"expenses\":[{\"payWay\":\"Cash\",\"expense\":10}],"
                + "\"pie\":[{\"payWay\":\"Cash\",\"monthBalance\":30,\"ratio\":100}]}");
        MainActivity2 main = loginToMain();
        InOutYearReportActivity year = open(InOutYearReportActivity.class,
                openReport(main, R.mipmap.inoutyearreport, InOutYearReportActivity.class));
        ListView months = year.findViewById(R.id.listview);
        waitFor("the year's months", () -> months.getAdapter().getCount() == 2);
        assertTrue(text(year, R.id.tv_totalBalance).contains("50.00"));

        // Clicks position 1, the December row; the month screen is then expected to show the
        // matrix figures, 30.00 and income 40.00.
        months.performItemClick(months.getAdapter().getView(1, null, months), 1, 1);
        InOutYearMonthActivity month = open(InOutYearMonthActivity.class, waitForStart(year, InOutYearMonthActivity.class));
        waitFor("the month's balance", () -> text(month, R.id.tv_cumulativeBalance).contains("30.00"));
        assertTrue(text(month, R.id.tv_income).contains("40.00"));
    }

    @Test
    public void annualBalanceOfAYearWithoutMonthsShowsZero() throws Exception {
        // An empty month list: the total is expected to read 0.00 and the list to have no rows.
        post("/report/account/annualBalance/create", "{\"annualBalanceDetailsVOs\":[]}");
        MainActivity2 main = loginToMain();
        InOutYearReportActivity year = open(InOutYearReportActivity.class,
                openReport(main, R.mipmap.inoutyearreport, InOutYearReportActivity.class));
        // endsWith, because the total carries text before the number.
        waitFor("the year's total", () -> text(year, R.id.tv_totalBalance).endsWith("0.00"));
        assertEquals(0, ((ListView) year.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void annualBalanceMonthWithoutBalanceShowsNoData() {
        // Nothing is seeded here, yet the list is expected to fill with 12 months from the
        // server's empty year.
        MainActivity2 main = loginToMain();
        InOutYearReportActivity year = open(InOutYearReportActivity.class,
                openReport(main, R.mipmap.inoutyearreport, InOutYearReportActivity.class));
        ListView months = year.findViewById(R.id.listview);
        waitFor("the server's empty year", () -> months.getAdapter().getCount() == 12);

        // Opens the first month, which has no balance, so the month screen hides sl_data and shows
        // rl_no_data.
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        InOutYearMonthActivity month = open(InOutYearMonthActivity.class, waitForStart(year, InOutYearMonthActivity.class));
        waitFor("the month's no-data view", () -> month.findViewById(R.id.sl_data).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, month.findViewById(R.id.rl_no_data).getVisibility());
    }
}
