/*
 * Seeds one customer with two products and opens the customer sales report. It taps the customer
 * row and checks that the product drill-down lists both products under the customer's name as the
 * title.
 */
package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J53: customer sales lists the server's customers; tapping one drills down to that customer's products. */
@RunWith(RobolectricTestRunner.class)
public class J53ClientSalesTest extends ReportsTestBase {

    @Test
    public void customerRowDrillsDownToItsProducts() throws Exception {
        // One sum object is reused for the customer's total and for each product, since the test
        // checks only row counts and the title, not the amounts.
        String sum = "{\"rawTotalAmt\":12.5,\"displayQty\":3,\"cartons\":1,\"pieceQty\":1}";
        post("/report/summary/clientSales/create", "{\"clientName\":\"Acme\",\"totalByUser\":" + sum
                + ",\"productVOs\":[{\"productName\":\"Shirt\",\"sum\":" + sum + "},{\"productName\":\"Coat\",\"sum\":" + sum + "}]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.v26_icon_report_customer_sales, ClientSalesActivity.class);
        ClientSalesActivity report = open(ClientSalesActivity.class, intent);
        waitFor("the customer row", () -> rows(report) > 0);

        ListView list = report.findViewById(R.id.lv_data);
        // A row view built fresh from the adapter is passed to the click, which is enough to reach
        // the list's item click listener for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        BaseClientVendorProductActivity products = open(BaseClientVendorProductActivity.class,
                waitForStart(report, BaseClientVendorProductActivity.class));
        // Two rows match the two seeded productVOs, Shirt and Coat.
        assertEquals(2, rows(products));
        assertEquals("Acme", ((TextView) products.findViewById(R.id.title_txt)).getText().toString());
    }
}
