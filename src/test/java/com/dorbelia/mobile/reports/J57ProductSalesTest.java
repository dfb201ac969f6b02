package com.dorbelia.mobile.reports;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J57: product sales overview and sales performance open from the Data tab and load. */
@RunWith(RobolectricTestRunner.class)
public class J57ProductSalesTest extends ReportsTestBase {

    @Test
    public void productSalesAndSalesPerformanceOpen() {
        MainActivity2 main = loginToMain();
        ProductSalesPreviewReportActivity_N2 products = open(ProductSalesPreviewReportActivity_N2.class,
                openReport(main, R.mipmap.productsalespreview, ProductSalesPreviewReportActivity_N2.class));
        settle();
        assertFalse(products.isFinishing());
        SaleResultReportActivity_N2 performance = open(SaleResultReportActivity_N2.class,
                openReport(main, R.mipmap.saleresultreport, SaleResultReportActivity_N2.class));
        settle();
        assertFalse(performance.isFinishing());
    }
}
