package com.dorbelia.mobile.clients;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;

import static org.junit.Assert.assertEquals;

/** J30: the customers grid cell lists the customers the server holds; a row opens their detail. */
@RunWith(RobolectricTestRunner.class)
public class J30ClientListTest extends ClientsTestBase {

    @Test
    public void customerCellListsCustomers() throws Exception {
        MainActivity2 main = loginToMain();
        long id = seedCustomer("Acme Textiles");
        post("/crm/client/update", "{\"id\":" + id + ",\"unpaidAmt\":80.25}");   // what the customer owes
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_customer, ClientSupplierActivity_N.class);
        assertEquals("customer", intent.getStringExtra("queryType"));
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, intent);
        waitFor("a customer row", () -> showsRows(list.getWindow().getDecorView()));
        assertEquals(str(R.string.client_manager), text(list, R.id.title_txt));

        ListView rows = list.findViewById(R.id.lv_data);
        rows.performItemClick(new android.view.View(list), 0, 0);
        Intent detail = waitForStart(list, ClientDetailsActivity.class);
        assertEquals("customer", detail.getStringExtra("type"));
        assertEquals(id, detail.getLongExtra("id", 0));

        click(list, R.id.button4);   // the unpaid tab totals the arrears the server holds
        waitFor("the arrears total", () -> "80.25".equals(text(list, R.id.tv_contal_money)));
    }

    @Test
    public void supplierCellShowsSupplierWording() {
        MainActivity2 main = loginToMain();
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_vendor, ClientSupplierActivity_N.class);
        ClientSupplierActivity_N list = open(ClientSupplierActivity_N.class, intent);
        assertEquals(str(R.string.supplier_manager), text(list, R.id.title_txt));
        assertEquals(str(R.string.pre_pay), text(list, R.id.button3));
    }
}
