package com.dorbelia.mobile.reports;

import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J57: product sales overview lists the server's products; sales performance opens from the Data tab too. */
@RunWith(RobolectricTestRunner.class)
public class J57ProductSalesTest extends ReportsTestBase {

    /** Product rows of the overview's list (its chart header left out). */
    private static int productRows(ProductSalesPreviewReportActivity_N2 report) {
        ListView list = report.findViewById(R.id.lv_data);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void productSalesListsTheServersProducts() throws Exception {
        post("/report/summary/productSales/create", "{\"productName\":\"Shirt\",\"rawTotalAmt\":\"50.00\",\"displayQty\":\"5\","
                + "\"ratio\":1,\"avgCostPrice\":0,\"actualSalesQty\":0,\"actualSalesPieceQty\":0,\"groupSalesQty\":0,\"pieceQty\":0}");
        MainActivity2 main = loginToMain();
        ProductSalesPreviewReportActivity_N2 products = open(ProductSalesPreviewReportActivity_N2.class,
                openReport(main, R.mipmap.productsalespreview, ProductSalesPreviewReportActivity_N2.class));
        waitFor("the product row", () -> productRows(products) == 1);
    }

    @Test
    public void salesPerformanceOpensFromTheDataTab() {
        MainActivity2 main = loginToMain();
        SaleResultReportActivity_N2 performance = open(SaleResultReportActivity_N2.class,
                openReport(main, R.mipmap.saleresultreport, SaleResultReportActivity_N2.class));
        settle();
        assertFalse(performance.isFinishing());
    }
}
