package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J53: customer sales opens from the Data tab; a customer row's product drill-down lists that customer's products. */
@RunWith(RobolectricTestRunner.class)
public class J53ClientSalesTest extends ReportsTestBase {

    @Test
    public void customerSalesOpensFromTheDataTab() {
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.v26_icon_report_customer_sales, ClientSalesActivity.class);
        ClientSalesActivity report = open(ClientSalesActivity.class, intent);
        settle();
        assertFalse(report.isFinishing());
    }

    @Test
    public void productDrillDownListsTheCustomersProducts() {
        loginToMain();
        String sum = "{\"rawTotalAmt\":12.5,\"displayQty\":3,\"cartons\":1,\"pieceQty\":1}";
        ClientSalesDetailClientVO customer = new Gson().fromJson("{\"clientName\":\"Acme\",\"totalByUser\":" + sum
                + ",\"productVOs\":[{\"productName\":\"Shirt\",\"sum\":" + sum + "},{\"productName\":\"Coat\",\"sum\":" + sum + "}]}",
                ClientSalesDetailClientVO.class);
        // the extras BaseClientVendorViewBinding2 puts on a customer row's click
        Intent intent = new Intent().putExtra("productVOs", customer).putExtra("activityType", "ClientSales");
        BaseClientVendorProductActivity products = open(BaseClientVendorProductActivity.class, intent);
        assertEquals(2, rows(products));
        assertEquals("Acme", ((TextView) products.findViewById(R.id.title_txt)).getText().toString());
    }
}
