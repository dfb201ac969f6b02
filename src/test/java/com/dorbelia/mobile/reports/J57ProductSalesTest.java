/*
 * Robolectric tests for the product sales overview, sales performance, process flow and
 * purchase-sales-inventory reports. Each test seeds records through the stub server, logs in,
 * opens the report from the Data tab and counts rows or follows one into its detail screen.
 * productRows counts the overview's list without its header views. openSalesPerformance seeds one
 * sales person with the given order JSON and waits for that row. openProcessFlow turns on
 * composite processing through the server before the log-in so the Data tab offers the report. The
 * rotation test drives the detail activity through its own ActivityController so it can recreate
 * and then destroy it.
 */
package com.dorbelia.mobile.reports;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.second.ProcessFlowProductActivity;
import com.dorbelia.mobile.activity.data.second.SaleResultReportDetailActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.report.process_flow.base.ProcessFlowActivity_N2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;
import com.dorbelia.mobile.report.purchaseandsale.detail.PurchaseAndSaleDetailActivity_N;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J57: product sales overview lists the server's products, sales performance its sales people, the process flow (with
 * composite processing on) its days and purchase-sales-inventory its products.
 */
@RunWith(RobolectricTestRunner.class)
public class J57ProductSalesTest extends ReportsTestBase {

    /** Product rows of the overview's list (its chart header left out). */
    private static int productRows(ProductSalesPreviewReportActivity_N2 report) {
        ListView list = report.findViewById(R.id.lv_data);
        // Returns 0 while the list or its adapter is missing, so a wait can poll before the first
        // answer; otherwise the adapter count less the header views, e.g. 2 items with 1 header
        // gives 1 product.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void productSalesListsTheServersProducts() throws Exception {
        // One product, Shirt, so exactly one product row is expected once the chart header is left
        // out.
        post("/report/summary/productSales/create", "{\"productName\":\"Shirt\",\"rawTotalAmt\":\"50.00\",\"displayQty\":\"5\","
                + "\"ratio\":1,\"avgCostPrice\":0,\"actualSalesQty\":0,\"actualSalesPieceQty\":0,\"groupSalesQty\":0,\"pieceQty\":0}");
        MainActivity2 main = loginToMain();
        ProductSalesPreviewReportActivity_N2 products = open(ProductSalesPreviewReportActivity_N2.class,
                openReport(main, R.mipmap.productsalespreview, ProductSalesPreviewReportActivity_N2.class));
        waitFor("the product row", () -> productRows(products) == 1);
    }

    @Test
    public void salesPerformanceListsTheServersSalesPeople() throws Exception {
        // An empty order list still has to yield the sales person's row.
        openSalesPerformance("");
    }

    @Test
    public void salesPersonsOrdersStayAfterRotation() throws Exception {
        // One order XS00001 for the person: 80 contracted, 50 paid and 30 open, the same as the
        // person's own totals.
        SaleResultReportActivity_N2 performance = openSalesPerformance("{\"orderId\":1,\"orderNumber\":\"XS00001\",\"bizType\":\"salesOrder\","
                + "\"contractAmt\":80,\"netAmt\":80,\"paidAmt\":50,\"noPaidAmt\":30}");
        ((ListView) performance.findViewById(R.id.lv_data)).performItemClick(null, 0, 0);
        // Built with Robolectric's controller instead of open, so the test holds what it needs to
        // recreate the screen and to tear it down in finally.
        ActivityController<SaleResultReportDetailActivity> orders = Robolectric.buildActivity(SaleResultReportDetailActivity.class,
                waitForStart(performance, SaleResultReportDetailActivity.class)).setup();
        try {
            assertEquals(1, rows(orders.get()));
            // the screen turned: the same screen is made again and still lists the sales person's order
            orders.recreate();
            // get returns the new instance after recreate, so this counts the rows of the rebuilt
            // screen.
            assertEquals(1, rows(orders.get()));
        } finally {
            // Pause, stop and destroy run in this order even when an assertion above failed.
            orders.pause().stop().destroy();
        }
    }

    @Test
    public void processFlowListsTheServersDays() throws Exception {
        // One process order with contract 100, paid 105, unpaid 0 and overpaid 5; the order screen
        // is expected to label the figure overPaidAmt and show 5.00.
        post("/report/flow/process/create", "{\"orderDate\":\"2026-12-01\",\"processFlowOrderVOS\":[{\"clientName\":\"Weaver\",\"orderNumber\":\"JG-1\","
                + "\"processFlowDetailVOS\":[],\"sum\":{\"fullRawTotalAmt\":\"100\"},\"fund\":{\"contractAmt\":100,\"deldAmt\":100,\"paidAmt\":105,\"partnerExpensesAmt\":0,"
                + "\"unpaidAmt\":0,\"overPaidAmt\":5}}]}");
        ProcessFlowActivity_N2 flow = openProcessFlow();
        waitFor("the process flow's day group", () -> rows(flow) > 0);

        // the order's screen shows what was overpaid, its unpaid amount being 0
        ExpandableListView days = flow.findViewById(R.id.lv_data);
        // Expanding group 0 first gives its child a flat position, which the packed-position
        // lookup then returns.
        days.expandGroup(0);
        int row = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // A new empty View stands in for the clicked row.
        days.performItemClick(new View(flow), row, row);
        ProcessFlowProductActivity order = open(ProcessFlowProductActivity.class, waitForStart(flow, ProcessFlowProductActivity.class));
        assertEquals(order.getString(R.string.overPaidAmt), ((TextView) order.findViewById(R.id.tv_debt_due_Amt_cn)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.tv_debt_due_Amt)).getText().toString().endsWith("5.00"));
    }

    @Test
    public void purchaseSalesInventoryListsTheServersProducts() throws Exception {
        // Opening stock 10, in 5, out 3 and closing 12.5; the detail has to show both 10 and 12.5
        // after "Stock: ".
        post("/report/account/psi/create", "{\"productName\":\"Shirt\",\"invQtyBegin\":10,\"invInQty\":5,\"invOutQty\":3,\"invQtyEnd\":12.5}");
        MainActivity2 main = loginToMain();
        PurchaseAndSaleReportActivity_N psi = open(PurchaseAndSaleReportActivity_N.class,
                openReport(main, R.mipmap.icon_purchase_and_sale, PurchaseAndSaleReportActivity_N.class));
        waitFor("the product row", () -> rows(psi) == 1);
        // its detail reads the opening and closing stock as the stock list does: "Stock: " and the quantity
        ((ListView) psi.findViewById(R.id.lv_data)).performItemClick(null, 0, 0);
        PurchaseAndSaleDetailActivity_N detail = open(PurchaseAndSaleDetailActivity_N.class, waitForStart(psi, PurchaseAndSaleDetailActivity_N.class));
        ListView sections = detail.findViewById(R.id.lv_data);
        StringBuilder text = new StringBuilder();
        // Builds every section's view with getView and gathers its text, so the check covers all
        // sections, not only the ones laid out on screen.
        for (int i = 0; i < sections.getAdapter().getCount(); i++) text.append(textOf(sections.getAdapter().getView(i, null, sections)));
        // The trailing newline keeps "Stock: 10" from matching "Stock: 100"; the gathered text is
        // the failure message.
        assertTrue(text.toString(), text.toString().contains("Stock: 10\n") && text.toString().contains("Stock: 12.5\n"));
    }

    @Test
    public void emailedProcessFlowNamesItsReport() throws Exception {
        ProcessFlowActivity_N2 flow = openProcessFlow();
        settle();
        tapMoreMenu(flow, R.id.ll_email);
        // This email screen receives a ReportQueryVO under param, whereas the reminder report
        // passes its query as encoded emailData.
        ReportQueryVO query = (ReportQueryVO) waitForStart(flow, SendEmailActivity.class).getSerializableExtra("param");
        assertEquals("processFlow", query.getReportName());
    }

    /** Opens the sales performance report on one sales person with these orders, and waits for the person's row. */
    private SaleResultReportActivity_N2 openSalesPerformance(String orders) throws Exception {
        // Person demo with contract 80, paid 50 and open 30; orders is spliced unchanged into
        // orderVOs, so an empty string gives an empty array.
        post("/report/summary/salesPerformance/create", "{\"userId\":1,\"username\":\"demo\",\"contractAmt\":80,\"netAmt\":80,"
                + "\"paidAmt\":50,\"noPaidAmt\":30,\"orderVOs\":[" + orders + "]}");
        MainActivity2 main = loginToMain();
        SaleResultReportActivity_N2 performance = open(SaleResultReportActivity_N2.class,
                openReport(main, R.mipmap.saleresultreport, SaleResultReportActivity_N2.class));
        waitFor("the sales person's row", () -> rows(performance) == 1);
        return performance;
    }

    /** Opens the process flow report, which the Data tab offers once the company setting composite processing is on. */
    private ProcessFlowActivity_N2 openProcessFlow() throws Exception {
        // the company setting the Data tab reads (ownerBizVO.compositeProcessingFlag), held by the server for the next log-in
        post("/direct/sys/user/token/get", "{\"username\":\"" + StubServer.SEED_LOGIN + "\",\"password\":\"" + StubServer.SEED_PASSWORD + "\"}");
        post("/crm/owner/settings/biz/update", "{\"compositeProcessingFlag\":true}");
        MainActivity2 main = loginToMain();
        // No wait here: each caller waits for rows or settles on its own.
        ProcessFlowActivity_N2 flow = open(ProcessFlowActivity_N2.class,
                openReport(main, R.mipmap.v26_icon_report_process_flow, ProcessFlowActivity_N2.class));
        return flow;
    }
}
